/*
 * Copies the text in the binding's newPassword view into the view model's newPassword LiveData
 * each time data binding reports an edit, making that field two-way.
 */
package com.selrira.databinding;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selrira.viewmodels.ActivationSetPinViewModel;

public final class NewPasswordTextListener implements androidx.databinding.InverseBindingListener {
        final CreatePasswordBinding binding;

        public NewPasswordTextListener(final CreatePasswordBinding binding) {
            this.binding = binding;
        }

        @Override
        public final void onChange() {
            final String par = TextViewBindingAdapter.getTextString(this.binding.newPassword);
            final ActivationSetPinViewModel mViewModel = this.binding.mViewModel;
            // With no view model or no LiveData the edit is dropped. setValue is LiveData's
            // main-thread setter.
            if (mViewModel != null) {
                final MutableLiveData newPassword = mViewModel.getNewPassword();
                if (newPassword != null) {
                    newPassword.setValue(par);
                }
            }
        }
    }
