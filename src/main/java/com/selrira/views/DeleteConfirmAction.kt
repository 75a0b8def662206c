package com.selrira.views

import android.app.AlertDialog
import com.selrira.R
import com.selrira.viewmodels.MultiUserViewModel

/**
 * Delete confirmation listener class.
 */
internal class DeleteConfirmAction(private val thisApply: MultiUserViewModel) : (AlertDialog, Int) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        thisApply.showToast(R.string.message_deletion)

        // Only the first selected tenant is deleted; selectedTenants must not be empty.
        thisApply.deleteUser(thisApply.selectedTenants[0])
    }
}
