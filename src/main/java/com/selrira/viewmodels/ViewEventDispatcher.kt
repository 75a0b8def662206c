/*
 * Routes a decoded scan result to one of two ViewModels, chosen by an integer type, and moves the
 * handling onto the main thread through launchMain.
 */
package com.selrira.viewmodels

import com.budiyev.android.codescanner.DecodeCallback
import com.selrira.utils.launchMain
import com.google.zxing.Result

/**
 * Type 0 requires an QrScanViewModel owner and any other type a
 * QrLoginViewModel. A mismatch throws ClassCastException.
 */
class ViewEventDispatcher(private val owner: BaseViewModel, private val type: Int) : DecodeCallback {

    override fun onDecoded(binding: Result) {
        when (type) {
            0 -> {
                // The cast runs before launchMain, so a wrong owner type fails on the thread that
                // called onDecoded.
                val viewModel = owner as QrScanViewModel
                launchMain {
                    viewModel.handleScanResult(
                        binding
                    )
                }
            }

            else -> {
                val viewModel = owner as QrLoginViewModel
                // Builds a QrLoginNonceAction for the result and invokes it at once.
                launchMain { QrLoginNonceAction(binding, viewModel)() }
            }
        }
    }

}
