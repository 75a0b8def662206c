/*
 * Waits out a delay and then restarts the SDK through CoreHandler, unless the last visible
 * fragment is one of four listed screens.
 */
package com.selrira.utils;

import android.os.CountDownTimer;

import app.fragment.model.FragmentEntry;
import app.navigation.FragmentNavigator;
import com.selrira.enums.FragmentIdentifiers;
import com.selrira.mcHandlers.CoreHandler;

public final class LogoutCountDownTimer extends CountDownTimer {

    final CoreHandler coreHandler;

    public LogoutCountDownTimer(CoreHandler coreHandler, long j) {
        // j is the delay in milliseconds; 1000 sets the tick interval, and onTick does nothing
        // with it.
        super(j, 1000);
        this.coreHandler = coreHandler;
    }

    @Override
    public final void onFinish() {
        FragmentNavigator.INSTANCE.getClass();
        FragmentEntry e = FragmentNavigator.INSTANCE.getLastVisibleFragment();
        // With no visible fragment the identifier is null, matches none of the four, and so leads
        // to a restart.
        FragmentIdentifiers identifiers = e != null ? e.getIdentifier() : null;
        // Skipped while the activation, user selection, menu or login screen is visible.
        if (identifiers != FragmentIdentifiers.ACTIVATION_CONTAINER_FRAGMENT &&
                identifiers != FragmentIdentifiers.MULTI_USER_FRAGMENT &&
                identifiers != FragmentIdentifiers.MENU_FRAGMENT &&
                identifiers != FragmentIdentifiers.LOGIN_FRAGMENT) {
            coreHandler.restartSdk(true);
        }
    }

    @Override
    public final void onTick(long j) {
    }
}
