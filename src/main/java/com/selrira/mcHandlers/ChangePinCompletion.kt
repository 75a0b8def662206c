/*
 * Completes a PIN change by running the handler's callback first, then clearing the session's
 * fingerprint-settings flag.
 */
package com.selrira.mcHandlers

import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent

suspend fun completeChangePin(handler: ChangePinHandler, event: EventFrameworkEvent) {
    handler.callback!!(event)
    SessionState.isFingerPrintSettings = false
}
