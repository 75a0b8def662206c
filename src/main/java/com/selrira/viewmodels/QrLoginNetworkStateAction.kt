package com.selrira.viewmodels

import android.app.AlertDialog

internal class QrLoginNetworkStateAction(
    private val viewModel: QrLoginViewModel
) : Function2<AlertDialog, Int?, Unit> {
    /**
     * The button index is ignored. The dialog closes, then the SDK restarts, as after
     * the other lost-network alerts.
     */
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        QrLoginViewModel.getCoreHandler(viewModel).restartSdk(true)
    }
}
