/*
 * Closes the alert and hands the stored update data to the update handler; SessionState.updateData
 * must be non-null, or the !! throws.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

class TrustedWebViewUpdateConfirmListener(private val viewModel: TrustedWebViewViewModel) :
    (AlertDialog, Int?) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int?) {
        dialog.dismiss()
        viewModel.getUpdateHandler().handleUpdateData(SessionState.updateData!!)
    }
}
