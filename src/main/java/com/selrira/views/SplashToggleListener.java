/*
 * Routes a checked-state change in SplashFragment to one of two handlers, chosen by the type given
 * at construction.
 */
package com.selrira.views;

import android.widget.CompoundButton;

public final class SplashToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int listenerType;
    public final SplashFragment fragment;

    public SplashToggleListener(SplashFragment splashFragment, int type) {
        this.listenerType = type;
        this.fragment = splashFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.listenerType) {
            case 0:
                SplashFragment.onTermsCheckedChanged(this.fragment, isChecked);
                break;
            // Any type other than 0, not only 1, goes to the policy handler.
            default:
                SplashFragment.onPolicyCheckedChanged(this.fragment, isChecked);
                break;
        }
    }
}
