/*
 * Hides the current toast, then runs QrLoginAction(viewModel, 1) after 5000 ms.
 */
package com.selrira.viewmodels

import android.os.Handler
import android.os.Looper

internal class QrLoginDelayedDismissAction(
    private val viewModel: QrLoginViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        BaseViewModel.dismissToast()
        // Uses the main looper, so the delayed action runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(QrLoginAction(viewModel, 1), 5000)
    }
}
