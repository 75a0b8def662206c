/*
 * On a successful push-token result, calls storeFcmToken for the logged-in user and tenant when
 * the tenant is not valid, then ends the property step; other statuses do nothing.
 */
package com.selrira.mcHandlers

import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SetPushTokenResultEvent
import com.selrira.wrapper.events.StatusType

internal fun handleSetPushTokenResult(event: EventFrameworkEvent, handler: PropertyHandler) {
    val setPushTokenResult = event as SetPushTokenResultEvent
    if (setPushTokenResult.status == StatusType.OK) {
        if (!BaseHandler.isValidTenant()) {
            SessionState.storeFcmToken(SessionState.getLoggedInUser().userId, SessionState.getLoggedInUser().tenantId)
        }
        PropertyHandler.onPropertyStepDone(handler)
    }
}
