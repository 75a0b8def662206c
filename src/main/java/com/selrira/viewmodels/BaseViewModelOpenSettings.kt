/*
 * Click callback that dismisses the dialog, starts the system settings screen, and then terminates
 * this process with status zero.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import android.content.Intent
import com.selrira.utils.SessionState
import kotlin.system.exitProcess

private object BaseViewModelOpenSettings : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        Intent("android.settings.SETTINGS").apply {
            // Starting an activity from the application context rather than an activity requires
            // the new-task flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { intent ->
            SessionState.applicationContext.startActivity(intent)
        }
        exitProcess(0)
    }
}
