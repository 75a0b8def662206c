/*
 * Dialog button callback: casts its two arguments to AlertDialog and Int, then dismisses the
 * dialog.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog

internal object BaseHandlerShowAlertPopup1 : Function2<Any?, Any?, Unit> {


    override fun invoke(p1: Any?, p2: Any?) {
        p1 as AlertDialog
        p2 as Int
        p1.dismiss()
    }
}
