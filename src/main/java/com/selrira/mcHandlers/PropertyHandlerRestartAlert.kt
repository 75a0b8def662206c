/*
 * Single-button alert callback that closes the dialog and restarts the SDK through the core
 * handler.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal class PropertyHandlerRestartAlert(private val handler: PropertyHandler) : (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        handler.coreHandler.restartSdk(true)
    }
}
