/*
 * Handles a property read result: it stores the returned bytes as the web logout or portal URL
 * chosen by the current reason index, then moves on, alerts or ends the lookup depending on the
 * status.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.enums.AlertType
import com.selrira.enums.PropertySetReason
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetPropertyResultEvent
import com.selrira.wrapper.events.StatusType
import timber.log.Timber

internal fun handleGetPropertyResult(event: EventFrameworkEvent, handler: PropertyHandler) {
    val getPropertyResult = event as GetPropertyResultEvent
    val fragmentModel = SessionState.trustedWebViewFragmentModel
    // The URL is written before the status is checked, and nothing is stored when the fragment
    // model is null.
    when (SessionState.getPropertySetReason(handler.currentPropertyReasonIndex)) {
        PropertySetReason.WEB_LOGOUT_URL -> {
            Timber.d("")
            fragmentModel?.logoutUrl = String(getPropertyResult.propertyData)
        }
        PropertySetReason.WEB_PORTAL_URL -> {
            Timber.d("")
            fragmentModel?.portalUrl = String(getPropertyResult.propertyData)
        }
        else -> {
        }
    }
    // OK fetches the next URL property; PROPERTY_NOT_EXISTS hides the toast and notifies the user
    // identifier; any status other than these and NOT_REACHABLE does nothing more.
    if (getPropertyResult.status == StatusType.OK) {
        PropertyHandler.fetchNextUrlProperty(handler)
    } else if (getPropertyResult.status == StatusType.NOT_REACHABLE) {
        with(BaseHandler) { handler.showAlertPopup(R.string.error, R.string.err_ssms_server_connection_lost,
                AlertType.CONFIRM_WITH_SINGLE_BUTTON, R.string.dialog_ok, PropertyHandlerRestartAlert(handler)) }
    } else if (getPropertyResult.status == StatusType.PROPERTY_NOT_EXISTS) {
        BaseHandler.hideToast()
        PropertyHandler.notifyUserIdentifier()
    }
}
