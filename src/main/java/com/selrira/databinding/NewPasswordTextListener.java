package com.selrira.databinding;

import androidx.lifecycle.b0_2;

import adapters.BindingAdapters;
import com.selrira.viewmodels.ActivationSetPinViewModel;

public final class NewPasswordTextListener implements androidx.databinding.i_2 {
        final CreatePasswordBinding binding;

        public NewPasswordTextListener(final CreatePasswordBinding binding) {
            this.binding = binding;
        }

        /**
         * Copies the current text of newPassword into the view model's new-password holder;
         * nothing happens when the view model or the holder is null.
         */
        @Override
        public final void a() {
            final String par = BindingAdapters.getTextString(this.binding.newPassword);
            final ActivationSetPinViewModel mViewModel = this.binding.mViewModel;
            if (mViewModel != null) {
                final b0_2 newPassword = mViewModel.getNewPassword();
                if (newPassword != null) {
                    newPassword.i(par);
                }
            }
        }
    }
