/*
 * Builds an event callback that reacts only to GetInformationResultEvent and ignores other event
 * types. It copies the version as a string, the SDK version, the serial number and the locale into
 * an AppInfoModel and leaves two fields null.
 */
package com.selrira.viewmodels

import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetInformationResultEvent
import app.activation.AppInfoModel

fun MainViewModel.performGetInfoEvent(): (EventFrameworkEvent) -> Unit = { event ->
    if (event is GetInformationResultEvent) {
        val model = AppInfoModel(
            event.version.toString(),
            event.sdkVersion,
            null,
            event.serialNumber,
            null,
            event.locale
        )
        // Each new result replaces the model held in SessionState.
        SessionState.appInfoModel = model
    }
}
