/*
 * Copies the passwordET text into LoginViewModel's password LiveData whenever data binding reports
 * an edit, completing two-way binding for that field.
 */
package com.selrira.databinding;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selrira.viewmodels.LoginViewModel;

public final class PasswordTextListener implements androidx.databinding.InverseBindingListener {
        final AuthenticateFragmentBindingImpl binding;

        public PasswordTextListener(final AuthenticateFragmentBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public final void onChange() {
            final String par = TextViewBindingAdapter.getTextString(this.binding.passwordET);
            final LoginViewModel mViewModel = this.binding.mViewModel;
            // Edits are ignored while no view model is set or its password LiveData is null.
            // Otherwise setValue stores the text, and LiveData requires that call on the main
            // thread.
            if (mViewModel != null) {
                final MutableLiveData password = mViewModel.getPassword();
                if (password != null) {
                    password.setValue(par);
                }
            }
        }
    }
