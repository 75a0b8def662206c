/*
 * Reacts to the outcome of a PIN entry. The branches are checked in order. A wrong PIN shows the
 * remaining tries, or a final alert that restarts the SDK. The normal end states only hide the
 * toast. Every other status except NOT_REACHABLE marks the session as not reachable and shows an
 * alert that also restarts the SDK.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.ProvidePinResultEvent
import com.selrira.wrapper.events.StatusType

internal fun handleProvidePinResult(handler: TransactionHandler, event: EventFrameworkEvent) {
        BaseHandler.hideToast()
        val pinEvent = event as ProvidePinResultEvent
        when {
            pinEvent.status == StatusType.INVALID_PIN -> {
                val wrongPinMessage = SessionState.applicationContext.resources.getString(R.string.err_wrong_pin)
                // The counter must be above zero to show the tries left. With a count of 2, the
                // message is the wrong-PIN text, a newline, the retries text, a space and then
                // "2".
                if (pinEvent.retryCounter > 0) {
                    var message = wrongPinMessage
                    message += "\n" + SessionState.applicationContext.resources.getString(R.string.err_retries) + ' ' + pinEvent.retryCounter
                    with(BaseHandler) { handler.showAlertPopup(
                            title = SessionState.applicationContext.resources.getString(R.string.error),
                            message = message) }
                } else {
                    // At zero retries or fewer, the dismiss listener restarts the SDK.
                    val message = "\n" + SessionState.applicationContext.resources.getString(R.string.err_max_retries)
                    with(BaseHandler) { handler.showAlertPopup(
                            title = SessionState.applicationContext.resources.getString(R.string.alert),
                            message = message,
                            positiveCallback = RetryLimitDismissListener(handler)) }
                }
            }
            pinEvent.status == StatusType.OK || pinEvent.status == StatusType.USER_CANCEL || pinEvent.status == StatusType.USER_CONFIRMATION_TIMEOUT || pinEvent.status == StatusType.FAILED -> {
                BaseHandler.hideToast()
            }
            // This branch comes last, so it catches only statuses not handled above. A
            // NOT_REACHABLE status matches no branch and leaves only the toast hidden.
            pinEvent.status != StatusType.NOT_REACHABLE -> {
                SessionState.markNotReachable()
                val infoMessageId: Int = R.string.err_unexpected_invalid_state
                with(BaseHandler) { handler.showAlertPopup(R.string.alert, infoMessageId, positiveCallback = UnexpectedStateDismissListener(handler)) }
            }
        }
    }
