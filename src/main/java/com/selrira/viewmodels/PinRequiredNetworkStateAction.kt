package com.selrira.viewmodels

import android.app.AlertDialog

internal class PinRequiredNetworkStateAction(
    private val viewModel: PinRequiredViewModel
) : Function2<AlertDialog, Int?, Unit> {
    /**
     * The button index is ignored. The dialog closes first, then the SDK restarts, as after
     * the other lost-network alerts.
     */
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        viewModel.coreHandler.restartSdk(true)
    }
}
