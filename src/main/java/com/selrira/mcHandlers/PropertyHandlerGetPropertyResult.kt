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
    val fragmentModel = SessionState.getTrustedWebViewFragmentModel()
    // The URL is applied before the status is checked, so propertyData is read even on a failed
    // result.
    when (SessionState.getPropertySetReason(handler.currentPropertyReasonIndex)) {
        PropertySetReason.WEB_LOGOUT_URL -> {
            Timber.d("")
            fragmentModel?.setLogoutUrl(String(getPropertyResult.propertyData))
        }
        PropertySetReason.WEB_PORTAL_URL -> {
            Timber.d("")
            fragmentModel?.setPortalUrl(String(getPropertyResult.propertyData))
        }
        else -> {
        }
    }
    // OK fetches the next URL property; statuses not listed below end the chain silently.
    if (getPropertyResult.status == StatusType.OK) {
        handler.fetchNextUrlProperty()
    } else if (getPropertyResult.status == StatusType.NOT_REACHABLE) {
        handler.showAlert(R.string.error, R.string.err_ssms_server_connection_lost,
                AlertType.CONFIRM_WITH_SINGLE_BUTTON, 0, PropertyHandlerRestartAlert(handler))
    } else if (getPropertyResult.status == StatusType.PROPERTY_NOT_EXISTS) {
        handler.hideToast()
        handler.notifyUserIdentifier()
    }
}
