/*
 * Handles the RETRY button: it dismisses the dialog and logs out, leaving the error flag set so
 * the next login repeats activation.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal class LoginHandlerAddNewDeviceRetry(private val loginHandler: LoginHandler) :
    (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        loginHandler.logout()

    }

}
