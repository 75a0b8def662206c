/*
 * Stateless dialog button handler that only closes the dialog.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

object ErrorDismissCallback : (AlertDialog, Int) -> Unit {
    override operator fun invoke(dialog: AlertDialog, buttonType: Int) {
        dialog.dismiss()
    }
}
