/*
 * Handles a property write result: an unreachable server shows a restart alert, other failures
 * invoke the handler's callback, and success finishes the step chosen by the current property
 * reason.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.enums.PropertySetReason
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SetPropertyResultEvent
import com.selrira.wrapper.events.StatusType

internal suspend fun handleSetPropertyResult(event: EventFrameworkEvent, handler: PropertyHandler) {
    val setPropertyResult = event as SetPropertyResultEvent
    if (setPropertyResult.status == StatusType.NOT_REACHABLE) {
        // Marks the session unreachable before alerting; the alert's positive button dismisses it
        // and restarts the SDK.
        SessionState.markNotReachable()
        with(BaseHandler) { handler.showAlertPopup(R.string.error, R.string.err_ssms_server_connection_lost,
                positiveCallback = PropertyHandlerDismissAlert(handler)) }
    } else if (setPropertyResult.status != StatusType.OK) {
        handler.callBack?.invoke()
    } else {
        when (SessionState.getPropertySetReason(handler.currentPropertyReasonIndex)) {
            PropertySetReason.MODEL -> {
                PropertyHandler.onPropertyStepDone(handler)
            }
            // Recording the upload lets checkDevicePuk skip sending the same PUK hash again.
            PropertySetReason.PUK_HASH -> {
                handler.localRepository.updatePukUploadedStatus(SessionState.getLoggedInUser().userId)
                PropertyHandler.onPropertyStepDone(handler)
            }
            PropertySetReason.IP, PropertySetReason.IP_WITH_TIMESTAMP, PropertySetReason.GEO, PropertySetReason.GEO_WITH_TIMESTAMP -> {
                PropertyHandler.onPropertyStepDone(handler)
            }
            // A QR nonce write ends with the callback instead of advancing the property sequence;
            // unlisted reasons do nothing.
            PropertySetReason.QR_NONCE -> handler.callBack?.invoke()
            else -> {
            }
        }
    }
}
