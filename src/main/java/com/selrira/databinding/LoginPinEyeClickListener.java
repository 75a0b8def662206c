/*
 * Forwards a view's clicks, with the clicked view, to the stored LoginViewModel's
 * onPasswordVisibilityClick.
 */
package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.LoginViewModel;

public final class LoginPinEyeClickListener implements View.OnClickListener {
        private LoginViewModel value;

        /**
         * Stores the view model and returns this listener, or returns null when the view model is
         * null so the caller installs no listener.
         */
        public final LoginPinEyeClickListener withViewModel(final LoginViewModel value) {
            this.value = value;
            LoginPinEyeClickListener value2;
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
