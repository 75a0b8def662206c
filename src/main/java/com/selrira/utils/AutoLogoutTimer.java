/*
 * Counts down an idle period in one-second steps and publishes the time left into shared values
 * held by IdleTimeoutManager.
 */
package com.selrira.utils;

import android.os.CountDownTimer;

public final class AutoLogoutTimer extends CountDownTimer {

    public AutoLogoutTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public final void onFinish() {
        // Whatever the last tick stored, the shared seconds value ends at 0 when the countdown
        // completes.
        IdleTimeoutManager.INSTANCE.getTimeRemaining().set(0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds to the nearest whole second, so 4,600 ms gives 4.6 and then 5.
        double seconds = millisUntilFinished / 1000.0;
        int secondsRemaining = kotlin.math.MathKt.roundToInt(seconds);
        // CMI counts up from the start instead of down.
        if ("Spar Key".contains("CMI")) {
            secondsRemaining = kotlin.math.MathKt.roundToInt(IdleTimeoutManager.INSTANCE.getOriginalTimeOut() - seconds);
        }
        IdleTimeoutManager.INSTANCE.getMillisUntilFinishedValue().set(millisUntilFinished);
        IdleTimeoutManager.INSTANCE.getTimeRemaining().set(secondsRemaining);
    }
}
