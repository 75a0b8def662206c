/*
 * Dialog button action that closes the alert and restarts the SDK through the view model's core
 * handler, passing true.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.mcHandlers.CoreHandler

class TrustedWebViewNetworkStateChangedListener(private val viewModel: TrustedWebViewViewModel) : (AlertDialog, Int?) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int?) {
        dialog.dismiss()
        viewModel.getCoreHandler().restartSdk(true)
    }
}
