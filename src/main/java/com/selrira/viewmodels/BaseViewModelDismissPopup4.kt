/*
 * Click callback that dismisses the dialog passed to it and ignores the integer.
 */
package com.selrira.viewmodels

import android.app.AlertDialog

private object BaseViewModelDismissPopup4 : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
    }
}
