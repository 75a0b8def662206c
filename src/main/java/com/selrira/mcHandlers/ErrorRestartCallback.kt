/*
 * Error dialog button handler that closes the dialog, then calls restartSdk with true.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

class ErrorRestartCallback(private val handler: ErrorHandler) : (AlertDialog, Int) -> Unit {
    override operator fun invoke(dialog: AlertDialog, buttonType: Int) {
        dialog.dismiss()
        handler.coreHandler.restartSdk(true)
    }
}
