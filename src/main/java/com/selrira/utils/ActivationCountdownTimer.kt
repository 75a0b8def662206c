/*
 * Counts down to activation expiry in one-second ticks, shows the formatted remaining time in
 * IdleTimeoutManager.deviceTimer, and ends through the router or an SDK restart.
 */
package com.selrira.utils

import android.os.CountDownTimer
import com.selrira.R
import com.selrira.mcHandlers.CoreHandler
import com.selrira.interfaces.RouterInterface as Router

class ActivationCountdownTimer(
    private val routerInterface: Router?,
    private val coreHandler: CoreHandler?,
    totalTimeInMillis: Long
) : CountDownTimer(totalTimeInMillis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the partial second, so 65900 ms becomes 65 seconds.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val remainingTime = SessionState.applicationContext.getString(R.string.activation_expiry_time)
            .replace("%s", SysUtils.formatExpiration(totalSeconds, true))
        IdleTimeoutManager.deviceTimer.set(remainingTime)
    }

    override fun onFinish() {
        // restartSdk runs only when the router call yields null, as it does when routerInterface
        // is null.
        routerInterface?.onActivationExpired() ?: run {
            coreHandler?.restartSdk(true)
        }
    }
}
