/*
 * Builds the start-event callback. It logs every event it receives. For a StartResultEvent, it
 * clears each listed user's device-activation error flag in PreferencesStore, then passes the SDK
 * state and the user list to the caller's callback.
 */
package com.selrira.viewmodels

import com.selrira.utils.PreferencesStore
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SdkState
import com.selrira.wrapper.events.StartResultEvent
import com.selrira.wrapper.events.UserIdentifier
import logging.LoggerHolder

fun MainViewModel.performStartEvent(callback: (SdkState, List<UserIdentifier>) -> Unit): (EventFrameworkEvent) -> Unit =
    { event ->
        LoggerHolder.logger.d(event.toString())
        if (event is StartResultEvent) {
            val userList = event.userList

            userList.forEach {
                // The key is built per user; for example, userId 7 gives IsErrorOnDevActivation_7.
                val key = "IsErrorOnDevActivation_" + it.userId
                PreferencesStore.putBoolean(key, false)
            }
            performGetInfoEvent()
            callback(event.sdkState, userList)
        }
    }
