/*
 * Confirm callback: it ignores the button index, closes the dialog, then hands the session's
 * stored update data to the QR view model's update handler.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

internal class QrLoginConfirmAction(
    private val viewModel: QrLoginViewModel
) : Function2<AlertDialog, Int?, Unit> {
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        // Throws if SessionState.updateData is null when the button is pressed.
        QrLoginViewModel.getUpdateHandler(viewModel).handleUpdateData(SessionState.updateData!!)
    }
}
