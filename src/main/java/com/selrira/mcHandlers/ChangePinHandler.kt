/*
 * Runs the SDK's change-PIN exchange and turns its result into popups. startChangePin registers
 * this handler as a listener, stores the request and the optional callback, and forwards
 * StartChangePinEvent. When the SDK answers with StartSetNewPinEvent, the old and new PINs from
 * the stored request are posted back. A ChangePinResultEvent ends the exchange. On success,
 * fingerprint settings are saved and a success popup is shown. On failure, the event is cancelled
 * and an error popup may be shown. In most cases the listener is then removed.
 */
package com.selrira.mcHandlers

import callbacks.ButtonActionCallback
import com.selrira.R
import com.selrira.services.LocalRepository
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.ChangePinResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.ProvideSetNewPinEvent
import com.selrira.wrapper.events.StartChangePinEvent
import com.selrira.wrapper.events.StartSetNewPinEvent
import com.selrira.wrapper.events.StatusType
import listener.EventListener

class ChangePinHandler(private val mcAdapter: McAdapter, internal val coreHandler: CoreHandler, internal val localRepository: LocalRepository) : BaseHandler(), EventListener {


    internal var changePinRequest: ChangePinRequest? = null

    internal var callback: ButtonActionCallback? = null


    override fun onEventReceived(event: EventFrameworkEvent?) {
        if (event is StartSetNewPinEvent) {
            // Precondition: startChangePin must have stored a request first, or the !! throws
            // here.
            changePinRequest!!.run {
                val provideSetNewPinEvent = ProvideSetNewPinEvent(String(userModel.oldPassword), userModel.password)
                mcAdapter.postEvent(provideSetNewPinEvent).then(PropertyEventForwarder(this@ChangePinHandler, 0))
            }

        } else if (event is ChangePinResultEvent) {
            hideToast()

            // With fingerprint settings active, completeChangePin takes over the whole result. The
            // early return skips the popups, request clearing and listener removal below.
            if (SessionState.isFingerPrintSettings) {
                launchMain {
                    completeChangePin(this@ChangePinHandler, event)
                }
                return
            }

            if (isSuccessStatus(event.status)) {
                launchMain {
                    saveFingerprintSetting(this@ChangePinHandler)
                }

                showAlertPopup(R.string.title_success, R.string.PIN_Success_Message,
                        positiveCallback = ChangePinHomeCallback(this))

            } else {

                // Every non-success status cancels the pending core event before any message is
                // built.
                coreHandler.cancelEvent()

                var errorText = ""
                when (event.status) {
                    StatusType.INVALID_PIN -> {
                        errorText = SessionState.applicationContext.getResources().getString(R.string.err_wrong_pin)
                        // Example: with retryCounter 2, the text becomes the wrong-PIN line plus
                        // the retries line ending in " 2". At 0, the max-retries line is appended
                        // instead.
                        errorText = errorText + if (event.retryCounter > 0) "\n" + SessionState.applicationContext.getResources().getString(R.string.err_retries) + " " + event.retryCounter
                        else "\n" + SessionState.applicationContext.getResources().getString(R.string.err_max_retries)
                    }
                    StatusType.FAILED -> errorText = SessionState.applicationContext.getResources().getString(R.string.err_internal_error)
                    // UNKNOWN_USER leaves at once, with no popup, and the request and listener are
                    // left as they are.
                    StatusType.UNKNOWN_USER -> return
                    else -> {
                    }

                }

                // Any other unlisted status leaves errorText empty, so no popup appears, but the
                // request is still cleared.
                if (errorText != "") {
                    val title = SessionState.applicationContext.getResources().getString(R.string.error)
                    showAlertPopup(title, errorText,
                            positiveCallback = { dialog, which ->
                                ChangePinInvalidStateCallback(event, this)(dialog, which)
                                    callback?.run {
                                        // The stored callback fires at most once per stored value,
                                        // because it is cleared right after being called.
                                        callback!!(event.status!!)
                                        callback = null
                                    }
                            })
                }
                this.changePinRequest = null

            }
            mcAdapter.removeListener(this)

        }
    }

    fun startChangePin(changePinRequest: ChangePinRequest, callback: ButtonActionCallback?) {
        mcAdapter.addListener(this)

        this.changePinRequest = changePinRequest
        callback?.run {
            this@ChangePinHandler.callback = callback
        }

        if (changePinRequest.isShowProgress)
            showToast(changePinRequest.messageId, R.color.colorPrimaryDark)
        // The progress toast is posted before the start event is forwarded. The result handler
        // hides it again.
        mcAdapter.forwardEvent(StartChangePinEvent())

    }

}
