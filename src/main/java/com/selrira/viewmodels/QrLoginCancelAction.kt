/*
 * Dialog callback that ignores the button index, closes the dialog and resets the session update
 * info to false and null.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

internal object QrLoginCancelAction : Function2<AlertDialog, Int?, Unit> {
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        SessionState.setUpdateInfo(false, null)
    }
}
