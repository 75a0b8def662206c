/*
 * Closes out a transaction. It clears the queue flag and the transaction-screen flag and restarts
 * the idle logout timer. It then picks a follow-up from the status and reports that status to the
 * listener.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.RequiredProperties
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.TransactionEndEvent

internal fun handleTransactionEnd(handler: TransactionHandler, event: EventFrameworkEvent) {
        BaseHandler.hideToast()
        SessionState.isTransactionInQueue = false
        // The timer is cancelled before it is started again, so no earlier idle timer keeps
        // running.
        IdleTimeoutManager.cancelTimer()
        IdleTimeoutManager.startIdleLogoutTimer(handler.coreHandler)
        SessionState.isTransactionScreenShowing = false
        val endEvent = event as TransactionEndEvent
        // These three statuses count as a normal end. Any other status shows an error alert whose
        // dismissal restarts the SDK.
        if (endEvent.status == StatusType.OK || endEvent.status == StatusType.USER_CANCEL || endEvent.status == StatusType.USER_CONFIRMATION_TIMEOUT) {
            val requiredProperties = RequiredProperties.getRequiredPropertiesAfterTransaction()
            if (requiredProperties.isNotEmpty()) {
                // The reasons are stored in SessionState before the set-property event is started.
                SessionState.propertySetReasons = requiredProperties
                handler.propertyHandler.performSetPropertyEvent(true)
            }
        } else {
            with(BaseHandler) { handler.showAlertPopup(R.string.error, R.string.message_something_wrong, positiveCallback = TransactionFailedDismissListener(handler)) }
        }
        // When there is no listener, or get() returns null, no status is reported. Otherwise the
        // status is passed on for every outcome.
        val listener = handler.listener?.get()
        listener?.showStatus(endEvent.status)
    }
