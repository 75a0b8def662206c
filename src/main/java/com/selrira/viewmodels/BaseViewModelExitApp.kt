/*
 * Click callback that dismisses the dialog and then ends the whole process with exit status zero.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import kotlin.system.exitProcess

private object BaseViewModelExitApp : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        exitProcess(0)
    }
}
