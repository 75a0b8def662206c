/*
 * Handles the CANCEL button of the activation retry popup: it dismisses the dialog, clears the
 * user's activation error flag so the next login goes home, and logs out.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.utils.PreferencesStore

internal class LoginHandlerAddNewDeviceCancel(
    private val userId: String,
    private val loginHandler: LoginHandler
) : (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        PreferencesStore.putBoolean("IsErrorOnDevActivation_" + userId, false)
        loginHandler.logout()
    }

}
