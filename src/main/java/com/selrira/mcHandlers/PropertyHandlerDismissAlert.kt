/*
 * Alert button callback that closes the dialog and then restarts the SDK through the core handler.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal class PropertyHandlerDismissAlert(private val handler: PropertyHandler) : (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        handler.coreHandler.restartSdk(true)
    }

}
