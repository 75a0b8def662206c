/*
 * Click callback that dismisses the dialog and passes the session's pending update data to the
 * view model's updateHandler.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SessionState

internal class HomeViewModelInitializeView1(
    private val viewModel: HomeViewModel
) : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        // Throws a NullPointerException if SessionState.updateData is null when this runs.
        viewModel.updateHandler.handleUpdateData(SessionState.updateData!!)
    }
}
