/*
 * Routes a posted OTP event's result to GenerateOTPHandler.onEventReceived. Every kind takes the
 * same path, and only GenerateOtpResultEvent results are acted on there.
 */
package com.selrira.mcHandlers

import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.EventFrameworkEvent

class OtpResultHandler(private val otpHandler: GenerateOTPHandler,val kind:Int) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {
        when(kind) {
            0 -> otpHandler.onEventReceived(event)
            1 -> otpHandler.onEventReceived(event)
            2 -> otpHandler.onEventReceived(event)
            else -> otpHandler.onEventReceived(event)
        }
    }
}
