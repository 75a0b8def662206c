/*
 * Dismisses the delete dialog on cancel and undoes any tenant selection that a swipe started.
 */
package com.selrira.views

import android.app.AlertDialog
import com.selrira.viewmodels.MultiUserViewModel

/**
 * Delete cancellation listener class.
 */
internal class DeleteCancelAction(private val thisApply: MultiUserViewModel) : (AlertDialog, Int?) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int?) {
        dialog.dismiss()
        // Only a swipe-started delete resets its flag and empties the selection.
        if (thisApply.isTenantDeleteFromSwipe) {
            thisApply.resetTenantDeleteFromSwipe()
            thisApply.selectedTenants.clear()
        }
    }
}
