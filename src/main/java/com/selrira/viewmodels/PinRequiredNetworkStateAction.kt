package com.selrira.viewmodels

import android.app.AlertDialog

internal class PinRequiredNetworkStateAction(
    private val viewModel: PinRequiredViewModel
) : Function2<AlertDialog, Int?, Unit> {
    /**
     * The button index is ignored. The dialog closes first, then the flow ends with a redirect to
     * background.
     */
    override operator fun invoke(dialog: AlertDialog, anInt: Int?) {
        dialog.dismiss()
        viewModel.coreHandler.finishFlow(redirectToBackground = true)
    }
}
