package com.selrira.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Inverse binding for the password field. It pushes edited text back into the
 * CreatePasswordViewModel's new password holder.
 */
public final class PasswordInverseListener implements androidx.databinding.InverseBindingListener {

	final com.selrira.databinding.FragmentActivationExistPinBinding binding;

	public PasswordInverseListener(com.selrira.databinding.FragmentActivationExistPinBinding binding) {

		this.binding = binding;

	}

	@Override

	public final void onChange() {

		final String passwordETPasswordETEditableToString2 = TextViewBindingAdapter.getTextString(binding.passwordET);

		final com.selrira.viewmodels.CreatePasswordViewModel viewModel = binding.mViewModel;

		// Nothing is written when the view model or its holder is null. The edit is then kept only
		// in the view.
		if ((viewModel) != null) {

			final androidx.lifecycle.MutableLiveData viewModelPassword1 = viewModel.getNewPassword();

			if ((viewModelPassword1) != null) {

				viewModelPassword1.setValue(passwordETPasswordETEditableToString2);

			}

		}

	}

}
