package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

/**
 * Click callback that dismisses the dialog and then resets the session's update info, passing
 * false and null.
 */
internal object HomeViewModelClearUpdateInfo : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        SessionState.setUpdateInfo(false, null)
    }
}
