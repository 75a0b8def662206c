/*
 * Handles the OK button of the popup that performLoginEvent shows when a user's resync count
 * reaches 8: it dismisses the dialog before the SDK restarts.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal class LoginHandlerPerformLoginPopupOk(private val loginHandler: LoginHandler) : (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        // popup closed, restart the SDK
        loginHandler.getCoreHandler().restartSdk()
    }

}
