package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.LoginViewModel;

public final class AuthenticateClickListener implements View.OnClickListener {
        private LoginViewModel value;

        /**
         * Returns null for a null view model, so nothing is attached that would fail on click;
         * otherwise this instance is reused.
         */
        public final AuthenticateClickListener withViewModel(final LoginViewModel value) {
            this.value = value;
            AuthenticateClickListener value2;
            if (value == null) {
                value2 = null;
            }
            else {
                value2 = this;
            }
            return value2;
        }

        @Override
        public final void onClick(final View view) {
            this.value.onPasswordVisibilityClick(view);
        }
    }
