/*
 * Dialog button handler used for the missing-certificate OTP error. It closes the dialog, then
 * calls restartSdk with false.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

class GenerateOtpRestartCallback(private val handler: GenerateOTPHandler) : (AlertDialog, Int) -> Unit {
    override operator fun invoke(dialog: AlertDialog, buttonType: Int) {
        dialog.dismiss()
        handler.coreHandler.restartSdk(false)
    }
}
