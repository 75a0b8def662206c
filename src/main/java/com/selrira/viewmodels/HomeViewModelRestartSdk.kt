package com.selrira.viewmodels

import android.app.AlertDialog

/**
 * Click callback that dismisses the dialog and then has the home view model's coreHandler restart
 * the SDK, passing true.
 */
internal class HomeViewModelRestartSdk(
    private val viewModel: HomeViewModel
) : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        viewModel.coreHandler.restartSdk(true)
    }
}
