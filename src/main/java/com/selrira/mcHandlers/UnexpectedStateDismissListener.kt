/*
 * Dialog callback for the unexpected-state alert. It closes the dialog, then restarts the SDK
 * whichever button was pressed.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal class UnexpectedStateDismissListener(private val handler: TransactionHandler) : (AlertDialog, Int) -> Unit {
    override fun invoke(dialog: AlertDialog, positiveButtonOrNegativeButton: Int) {
        dialog.dismiss()
        handler.coreHandler.restartSdk(true)
    }
}
