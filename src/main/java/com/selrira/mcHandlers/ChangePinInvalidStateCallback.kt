/*
 * Dialog button handler for a PIN-change result. It closes the dialog and restarts the SDK only
 * when the status is INVALID_STATE. It then sets the wrong-PIN observer in every case.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.core.UiEvents
import com.selrira.wrapper.events.ChangePinResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StatusType

class ChangePinInvalidStateCallback(
    private val event: EventFrameworkEvent,
    private val handler: ChangePinHandler
) : (AlertDialog, Int) -> Unit {
    override operator fun invoke(dialog: AlertDialog, buttonType: Int) {
        dialog.dismiss()
        // The cast throws ClassCastException if the event is not a ChangePinResultEvent.
        if ((event as ChangePinResultEvent).status == StatusType.INVALID_STATE) {
            handler.coreHandler.restartSdk(true)
        }
        UiEvents.wrongPinObserver.set(true)
    }
}
