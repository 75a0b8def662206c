/*
 * Inverse (view-to-model) half of a two-way binding: onChange reads confirmPasswordET's text as a
 * String and writes it into the bound ChangePinViewModel's confirmPassword MutableLiveData.
 */
package com.selrira.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ConfirmPasswordInverseListener implements androidx.databinding.InverseBindingListener {

	final com.selrira.databinding.ChangePasswordBindingImpl binding;

	public ConfirmPasswordInverseListener(com.selrira.databinding.ChangePasswordBindingImpl binding) {

		this.binding = binding;

	}

	@Override

	public final void onChange() {

		final String confirmPasswordETPasswordETEditableToString5 = TextViewBindingAdapter.getTextString(binding.confirmPasswordET);

		final com.selrira.viewmodels.ChangePinViewModel viewModel = binding.mViewModel;

		// With no view model or no LiveData the typed text is dropped and nothing is stored.
		if ((viewModel) != null) {

			final androidx.lifecycle.MutableLiveData viewModelConfirmPassword4 = viewModel.getConfirmPassword();

			if ((viewModelConfirmPassword4) != null) {

				viewModelConfirmPassword4.setValue(confirmPasswordETPasswordETEditableToString5);

			}

		}

	}

}
