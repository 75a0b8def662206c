package com.selrira.utils;

import android.os.CountDownTimer;

public final class AutoLogoutTimer extends CountDownTimer {

    public AutoLogoutTimer(long j) {
        super(j, 1000);
    }

    @Override
    public final void onFinish() {
        IdleTimeoutManager.INSTANCE.getClass();
        IdleTimeoutManager.INSTANCE.getTimeRemaining().set(0);
    }

    @Override
    public final void onTick(long j) {
        // Seconds left as a fraction, e.g. 4500 ms gives 4.5.
        double d = j / 1000.0;
        int millisUntilFinished = kotlin.math.MathKt.roundToInt(d);
        // CMI counts up from the start instead of down.
        if ("Spar Key".contains("CMI")) {
            IdleTimeoutManager.INSTANCE.getClass();
            // Elapsed seconds. getOriginalTimeOut must be in seconds for this to hold, e.g. 300 -
            // 4.5 = 295.5.
            millisUntilFinished = kotlin.math.MathKt.roundToInt(IdleTimeoutManager.INSTANCE.getOriginalTimeOut() - d);
        }
        IdleTimeoutManager.INSTANCE.getClass();
        // Keeps the raw millisecond count beside the seconds value.
        IdleTimeoutManager.INSTANCE.getMillisUntilFinishedValue().set(j);
        IdleTimeoutManager.INSTANCE.getTimeRemaining().set(millisUntilFinished);
    }
}
