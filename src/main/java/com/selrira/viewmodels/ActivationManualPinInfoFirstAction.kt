package com.selrira.viewmodels

import android.app.AlertDialog

/**
 * Button action that only dismisses the dialog; nothing else changes.
 */
private object ActivationManualPinInfoFirstAction :
    kotlin.jvm.functions.Function2<android.app.AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
    }
}
