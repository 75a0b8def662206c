/*
 * Dialog button callback that dismisses the dialog, then calls PermissionUtil.openSettingsAndExit
 * with the session's application context.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.PermissionUtil
import com.selrira.utils.SessionState

internal object ActivationQrScanPermissionDeniedAction :
    Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        PermissionUtil.openSettingsAndExit(SessionState.applicationContext)
    }
}
