/*
 * Reads the app id from the AppGallery Connect config, fetches an HCM push token for it, and posts
 * the token with an HPK: prefix as a push-token event whose result is forwarded through
 * PropertyEventForwarder with 8.
 */
package com.selrira.mcHandlers

import com.huawei.hms.aaid.HmsInstanceId
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.SetPushTokenEvent
import com.huawei.agconnect.AGConnectOptionsBuilder
import timber.log.Timber

internal suspend fun performPushToken(handler: PropertyHandler) {
    val reader = AGConnectOptionsBuilder().build(SessionState.applicationContext)
    val appId = reader.getString("client/app_id")
    val pushToken = HmsInstanceId.getInstance(SessionState.applicationContext).getToken(appId, "HCM")
    Timber.e("")
    val eventPassed = SetPushTokenEvent("HPK:" + pushToken)
    val rc = handler.mcAdapter.postEvent(eventPassed)
    rc.then(PropertyEventForwarder(handler, 8))
}
