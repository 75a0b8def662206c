/*
 * Owns the app's countdown timers and the observable values the UI binds to. timerInstance holds
 * either an activation countdown to a parsed timestamp or an AutoLogoutTimer of a given number of
 * seconds, and both start paths call cancelTimer first so that only one of them runs. The idle
 * logout countdown is kept apart in idleLogoutTimer and is replaced on each start.
 */
package com.selrira.utils

import android.os.CountDownTimer
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import com.selrira.mcHandlers.CoreHandler
import com.selrira.interfaces.RouterInterface as Router
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object IdleTimeoutManager {
    private var timerInstance: CountDownTimer? = null
    private var idleLogoutTimer: CountDownTimer? = null

    var originalTimeOut = 0
        private set
    val timeRemaining: ObservableInt = ObservableInt(0)
    val millisUntilFinishedValue: ObservableLong = ObservableLong(0L)
    val deviceTimer: ObservableField<String> = ObservableField<String>("")

    init {
        timeRemaining.set(0)
    }
    fun startIdleLogoutTimer(coreHandler: CoreHandler) {
        idleLogoutTimer?.cancel()
        // The running timer is cancelled first so that only one logout countdown exists.
        idleLogoutTimer = LogoutCountDownTimer(coreHandler, AppConstants.AUTO_LOGOUT_IN_SECONDS * 1000L).start()
    }
    fun cancelTimer() {
        originalTimeOut = 0
        timerInstance?.cancel()
    }
    fun startTimerUntil(
        untilTime: String?,
        routerInterface: Router?,
        coreHandler: CoreHandler?
    ) {
        cancelTimer()

        // No zone or locale is given, so untilTime is read in the device's default time zone, and
        // strict parsing rejects out-of-range fields such as month 13.
        val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        isoFormat.setLenient(false)

        var futureDate: Date = Date()
        try {
            futureDate = isoFormat.parse(untilTime)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If parsing fails, futureDate stays at about the current time, so the total is near zero
        // or negative and the timer finishes almost at once. A time 30 s ahead gives 30000.
        val totalTimeInMillis = futureDate.time - System.currentTimeMillis()

        timerInstance = ActivationCountdownTimer(routerInterface, coreHandler, totalTimeInMillis).start()
    }
    fun startCountdown(timeout:Int){
        cancelTimer()
        this.originalTimeOut = timeout
        // The Long literal keeps the product in Long arithmetic, so a timeout of 90 gives 90000
        // ms.
        val totalTimeInMillis = timeout * 1000L
        timerInstance = AutoLogoutTimer(totalTimeInMillis).start()
    }
}
