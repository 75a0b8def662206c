package com.selrira.mcHandlers

import com.huawei.hms.aaid.HmsInstanceId
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.SetPushTokenEvent
import a7.c_2
import timber.log.Timber
import y1.PushTokenFormatter

internal suspend fun performPushToken(handler: PropertyHandler) {
    val reader = c_2(SessionState.getApplicationContext(), null, HashMap(), ArrayList())
    val appId = reader.b("client/app_id")
    // Huawei push token, requested with the app id read from client/app_id.
    val pushToken = HmsInstanceId.getInstance(SessionState.getApplicationContext()).getToken(appId, "HCM")
    Timber.e("")
    // Posted with the HPK: prefix, and the outcome is forwarded to the handler.
    val eventPassed = SetPushTokenEvent(PushTokenFormatter.format("HPK:", pushToken))
    val rc = handler.mcAdapter.postEvent(eventPassed)
    rc.then(PropertyEventForwarder(handler, 8))
}
