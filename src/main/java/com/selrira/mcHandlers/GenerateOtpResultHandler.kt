/*
 * Turns an OTP generation result into UI feedback. For a failed status, the status is mapped to
 * either a restart dialog, a silent return, an SDK restart, or an error popup whose text is built
 * from string resources and the event's retry counter. For a successful OTP, the user's resync
 * count is incremented. When the handler came from offline login, the code also navigates to the
 * offline token screen with the OTP.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.SysUtils
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GenerateOtpResultEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.StatusType.*
import app.fragment.model.OfflineTokenFragmentModel

suspend fun handleOtpResult(handler: GenerateOTPHandler, event: EventFrameworkEvent) {
    var errorMessage = ""
    // The toast is hidden for every result except during first activation.
    if (!SessionState.isFirstActivation) {
        BaseHandler.hideToast()
    }
    if (!BaseHandler.isSuccessStatus((event as GenerateOtpResultEvent).status)) {
        when ((event as GenerateOtpResultEvent).status) {
            NO_CERTIFICATE -> {
                with(BaseHandler) { handler.showAlertPopup(
                    titleId = R.string.error,
                    messageId = R.string.err_unmapped_certificate,
                    positiveCallback = GenerateOtpRestartCallback(handler)
                ) }
                // Returning here skips the generic error popup further down, so only the restart
                // dialog is shown.
                return
            }

            // A missing app user ends handling with no dialog at all.
            NO_APP_USER -> return

            PIN_DISABLED, MAX_PIN_ENTRIES_EXCEEDED -> {
                // The if/else binds to the end of the expression. With retryCounter 2 the text is
                // newline, wrong PIN, newline, retries text, space, 2. With retryCounter 0 the
                // last part becomes the max-retries text.
                errorMessage = "\n" +
                    SessionState.applicationContext.getResources()
                        .getString(R.string.err_wrong_pin) + if ((event as GenerateOtpResultEvent).retryCounter > 0)
                    "\n" + SessionState.applicationContext.getResources()
                        .getString(R.string.err_retries) +
                            " " + (event as GenerateOtpResultEvent).retryCounter
                else
                    "\n" +
                        SessionState.applicationContext.getResources()
                            .getString(R.string.err_max_retries)
            }

            PIN_DELAY -> {
                val message =
                    SessionState.applicationContext.getResources()
                        .getString(R.string.err_retries_delay)
                // The "%t" placeholder in the delay message is replaced with
                // SysUtils.formatRetryDelay applied to the retry counter.
                errorMessage =
                    "\n" + SessionState.applicationContext.getResources()
                        .getString(R.string.err_retries) +
                            " " + (event as GenerateOtpResultEvent).retryCounter + "\n" +
                            message.replace(
                                "%t",
                                SysUtils.formatRetryDelay((event as GenerateOtpResultEvent).retryCounter)
                            )
            }

            SSMS_UNRESOLVED_HOST_EXCEPTION -> {
                // The server is marked unreachable before the host-resolution message is set.
                SessionState.markNotReachable()
                errorMessage =
                    SessionState.applicationContext.getResources()
                        .getString(R.string.err_ssms_server_couldnt_resolve_host)
            }

            // This restart leaves errorMessage unset, and the check below skips the popup for this
            // status.
            PIN_CHANGE_REQUIRED -> handler.coreHandler.restartSdk(false)

            UNKNOWN_CERTIFICATE -> {
                errorMessage =
                    "\n" +
                        SessionState.applicationContext.getResources()
                            .getString(R.string.err_wrong_pin)
            }

            else -> errorMessage =
                SessionState.applicationContext.getResources()
                    .getString(R.string.err_internal_error)
        }
        // A required PIN change gets no error dialog
        if ((event as GenerateOtpResultEvent).status !== StatusType.PIN_CHANGE_REQUIRED) {
            // Every other failure status reaches this point and shows its composed message under
            // the generic error title.
            val title = SessionState.applicationContext.getResources()
                .getString(R.string.error)
            with(BaseHandler) { handler.showAlertPopup(
                title = title,
                message = errorMessage
            ) }
        }
        return
    }
    // Success statuses other than the two OTP ones do nothing.
    when ((event as GenerateOtpResultEvent).status) {
        OTP_SUCCESS, SCHEDULED_SIGN_OTP_SUCCESS -> {
            // The resync count is incremented for both OTP success statuses, whether or not the
            // login is offline.
            handler.localRepository.incrementResyncCount(
                userId = handler.userIdentifier?.userId ?: ""
            )
            // Only offline login navigates onward. The `!!` throws if userIdentifier is null.
            if (handler.isFromOfflineLogin) {
                val userIdentifier = handler.userIdentifier!!
                val mOtp = (event as GenerateOtpResultEvent).otp
                UiEvents.postFragmentNavigation(
                    OfflineTokenFragmentModel(
                        userIdentifier, mOtp
                    )
                )
            }
        }
        else -> {}
    }
}
