/*
 * Forwards a view's clicks, with the clicked view, to the stored ActivationSetPinViewModel's
 * toggleConfirmPassVisibility.
 */
package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationSetPinViewModel;

public final class SetPinConfirmEyeClickListener implements View.OnClickListener {
        private ActivationSetPinViewModel value;

        /**
         * Stores the view model and returns this listener, or returns null when the view model is
         * null so no listener is installed.
         */
        public final SetPinConfirmEyeClickListener withViewModel(final ActivationSetPinViewModel value) {
            this.value = value;
            SetPinConfirmEyeClickListener value2;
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
            this.value.toggleConfirmPassVisibility(view);
        }
    }
