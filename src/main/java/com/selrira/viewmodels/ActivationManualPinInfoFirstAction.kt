/*
 * Dialog button callback that only dismisses the dialog it receives.
 */
package com.selrira.viewmodels

import android.app.AlertDialog

internal object ActivationManualPinInfoFirstAction :
    Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
    }
}
