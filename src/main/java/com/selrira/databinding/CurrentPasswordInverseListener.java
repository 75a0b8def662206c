/*
 * Inverse (view-to-model) half of a two-way binding: onChange reads currentPasswordET's text as a
 * String and writes it into the bound ChangePinViewModel's currentPassword MutableLiveData.
 */
package com.selrira.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CurrentPasswordInverseListener implements androidx.databinding.InverseBindingListener {

	final com.selrira.databinding.ChangePasswordBindingImpl binding;

	public CurrentPasswordInverseListener(com.selrira.databinding.ChangePasswordBindingImpl binding) {

		this.binding = binding;

	}

	@Override

	public final void onChange() {

		final String currentPasswordETPasswordETEditableToString3 = TextViewBindingAdapter.getTextString(binding.currentPasswordET);

		final com.selrira.viewmodels.ChangePinViewModel viewModel = binding.mViewModel;

		// A missing view model or a null currentPassword LiveData leaves the edit unrecorded.
		if ((viewModel) != null) {

			final androidx.lifecycle.MutableLiveData viewModelCurrentPassword2 = viewModel.getCurrentPassword();

			if ((viewModelCurrentPassword2) != null) {

				viewModelCurrentPassword2.setValue(currentPasswordETPasswordETEditableToString3);

			}

		}

	}

}
