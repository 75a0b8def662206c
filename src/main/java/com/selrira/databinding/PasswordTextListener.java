package com.selrira.databinding;

import androidx.lifecycle.b0_2;

import adapters.BindingAdapters;
import com.selrira.viewmodels.LoginViewModel;

public final class PasswordTextListener implements androidx.databinding.i_2 {
        final AuthenticateFragment binding;

        public PasswordTextListener(final AuthenticateFragment binding) {
            this.binding = binding;
        }

        /**
         * Copies the text of passwordET into the LoginViewModel's password holder; skipped when
         * the view model or the holder is null.
         */
        @Override
        public final void a() {
            final String par = BindingAdapters.getTextString(this.binding.passwordET);
            final LoginViewModel mViewModel = this.binding.mViewModel;
            if (mViewModel != null) {
                final b0_2 password = mViewModel.getPassword();
                if (password != null) {
                    password.i(par);
                }
            }
        }
    }
