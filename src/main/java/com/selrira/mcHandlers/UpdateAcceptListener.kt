/*
 * Dialog callback for accepting an update. It dismisses the dialog, passes the stored update data
 * to the handler and then sets the restart flag.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.utils.SessionState

internal class UpdateAcceptListener(private val handler: UpdateHandler, private val updateData: UpdateData) : (AlertDialog, Int) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        handler.handleUpdateData(updateData)
        // The flag is set only after handleUpdateData returns. If that call throws, the flag is
        // not set.
        SessionState.isRestartEventTriggered = true
    }
}
