package com.selrira.mcHandlers

import com.selrira.services.LocalRepository
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GenerateOtpEvent
import com.selrira.wrapper.events.GenerateOtpResultEvent
import com.selrira.wrapper.events.UserIdentifier
import listener.EventListener

class GenerateOTPHandler(
    private val mcAdapter: McAdapter,
    internal val coreHandler: CoreHandler,
    internal val localRepository: LocalRepository
) : BaseHandler(), EventListener {
    internal var userIdentifier: UserIdentifier? = null
    internal var isFromOfflineLogin = false



    /**
     * The listener is removed after the first OTP result. requestOtp adds it again for the next
     * request.
     */
    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is GenerateOtpResultEvent ) {
            launchMain {
                handleOtpResult(this@GenerateOTPHandler, event)
            }
            mcAdapter.removeListener(this@GenerateOTPHandler)
        }
                    }

    /**
     * Registered at construction so the first request's result is received.
     */
    init{
        mcAdapter.addListener(this)
   }
    fun requestOtp(codeToSign: ByteArray) {
        mcAdapter.addListener(this)
        mcAdapter.postEvent(GenerateOtpEvent(codeToSign)).then(PropertyEventForwarder(this@GenerateOTPHandler, 0))
    }

    fun requestOtpOffline(
        codeTosign: ByteArray,
        pin: String?,
        userIdentifier: UserIdentifier?
    ) {
        // Unlike requestOtp, this path does not add the listener again. Results still arrive
        // through PropertyEventForwarder.
        this.userIdentifier = userIdentifier
        isFromOfflineLogin = true
        // With a pin and userIdentifier, the event carries both; with only a pin, it carries the pin.
        // Without one, only the code to sign is sent.
        if (pin != null && userIdentifier != null) {
            mcAdapter.postEvent(GenerateOtpEvent(codeTosign, pin, userIdentifier)).then(PropertyEventForwarder(this@GenerateOTPHandler, 1))
        } else if (pin != null) {
            mcAdapter.postEvent(GenerateOtpEvent(codeTosign, pin)).then(PropertyEventForwarder(this@GenerateOTPHandler, 2))
        } else {
            mcAdapter.postEvent(GenerateOtpEvent(codeTosign)).then(PropertyEventForwarder(this@GenerateOTPHandler, 3))
        }
    }

}
