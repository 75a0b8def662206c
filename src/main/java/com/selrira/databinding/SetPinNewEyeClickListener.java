/*
 * Forwards a view's clicks, with the clicked view, to the stored ActivationSetPinViewModel's
 * toggleNewPassVisibility.
 */
package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationSetPinViewModel;

public final class SetPinNewEyeClickListener implements View.OnClickListener {
        private ActivationSetPinViewModel value;

        /**
         * Stores the view model and returns this listener, or returns null when the view model is
         * null so no listener is installed.
         */
        public final SetPinNewEyeClickListener withViewModel(final ActivationSetPinViewModel value) {
            this.value = value;
            SetPinNewEyeClickListener value2;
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
            this.value.toggleNewPassVisibility(view);
        }
    }
