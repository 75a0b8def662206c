/*
 * Opens the transaction confirmation screen for an incoming confirmation request and clears any
 * pop-up that is showing.
 */
package com.selrira.mcHandlers

import app.fragment.model.TransactionConfirmArgs
import com.selrira.core.UiEvents
import com.selrira.utils.NullResultState
import com.selrira.wrapper.events.DisplayConfirmationRequestEvent
import com.selrira.wrapper.events.EventFrameworkEvent

internal fun handleConfirmationRequest(handler: TransactionHandler, event: EventFrameworkEvent) {
        // The cast throws ClassCastException for any event that is not a
        // DisplayConfirmationRequestEvent, so the dispatcher must route only that event type here.
        val transactionInformation = (event as DisplayConfirmationRequestEvent).transactionInformation
        val transactionConfirmArgs = TransactionConfirmArgs(transactionInformation)
        UiEvents.postFragmentNavigation(transactionConfirmArgs)
        UiEvents.showPopUp(NullResultState.INSTANCE)
    }
