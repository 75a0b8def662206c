/*
 * Dialog callback for a confirmed delete: dismisses the dialog, shows a deletion toast, then
 * deletes a selected tenant.
 */
package com.selrira.views

import android.app.AlertDialog
import com.selrira.R
import com.selrira.viewmodels.BaseViewModel
import com.selrira.viewmodels.MultiUserViewModel

/**
 * Delete confirmation listener class.
 */
internal class DeleteConfirmAction(private val thisApply: MultiUserViewModel) : (AlertDialog, Int?) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int?) {
        dialog.dismiss()
        BaseViewModel.showToast(R.string.message_deletion)

        // Only the first selected tenant is passed, whatever the size of the selection.
        thisApply.deleteUsers(thisApply.selectedTenants[0])
    }
}
