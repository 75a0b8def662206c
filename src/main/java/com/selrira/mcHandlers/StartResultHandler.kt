/*
 * Handles the SDK start result: it clears the device-activation error flag for each returned user
 * and requests information with a null argument. It then opens activation with no activated users,
 * or stores and posts the returned users. Any other state gets only the flag reset and the
 * request.
 */
package com.selrira.mcHandlers

import app.fragment.model.ActivationCommand
import com.selrira.core.UiEvents
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SdkState
import com.selrira.wrapper.events.StartResultEvent

internal suspend fun CoreHandler.startResultHandler(event: EventFrameworkEvent) {
    val startResultEvent = event as StartResultEvent
    startResultEvent.userList.forEach {
        PreferencesStore.putBoolean("IsErrorOnDevActivation_" + it.userId, false)
    }
    getInformation(null)
    if (startResultEvent.sdkState == SdkState.ACTIVATION_REQUIRED) {
        SessionState.setActivatedUsers(emptyList())
        UiEvents.isSplashLoading.set(false)
        UiEvents.postFragmentNavigation(ActivationCommand())
    } else if (startResultEvent.sdkState == SdkState.LOGIN_REQUIRED) {
        val userIdentifierList = startResultEvent.userList
        SessionState.setActivatedUsers(userIdentifierList)
        postUserIdentifiers(userIdentifierList)
    }
}
