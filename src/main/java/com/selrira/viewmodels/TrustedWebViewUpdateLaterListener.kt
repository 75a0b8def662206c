/*
 * Dialog button action that closes the alert and resets the session's update info to false and
 * null.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

object TrustedWebViewUpdateLaterListener : (AlertDialog, Int?) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int?) {
        dialog.dismiss()
        SessionState.setUpdateInfo(false,null)
    }

}
