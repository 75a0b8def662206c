package com.selrira.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Inverse binding for the password field. It copies edited text into the ChangePinViewModel's
 * password holder.
 */
public final class PasswordChangeInverseListener implements androidx.databinding.InverseBindingListener {

	final com.selrira.databinding.ChangePasswordBindingImpl binding;

	public PasswordChangeInverseListener(com.selrira.databinding.ChangePasswordBindingImpl binding) {

		this.binding = binding;

	}

	@Override

	public final void onChange() {

		final String passwordETPasswordETEditableToString7 = TextViewBindingAdapter.getTextString(binding.passwordET);

		final com.selrira.viewmodels.ChangePinViewModel viewModel = binding.mViewModel;

		// A null view model or a null holder drops the edit without writing anything.
		if ((viewModel) != null) {

			final androidx.lifecycle.MutableLiveData viewModelPassword6 = viewModel.getPassword();

			if ((viewModelPassword6) != null) {

				viewModelPassword6.setValue(passwordETPasswordETEditableToString7);

			}

		}

	}

}
