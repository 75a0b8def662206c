package com.selrira.viewmodels

import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.Result
import com.selrira.utils.launchMain

/**
 * The scanners' decode callback, run on the main thread: kind 0 hands the text of an activation
 * code to QrScanViewModel's scan result (the app's activation QR parser, handleScanResult, is not
 * in the build), any other kind hands a login code to the QR login nonce step of QrLoginViewModel.
 */
class QrScanCallback(private val viewModel: BaseViewModel, private val kind: Int) : DecodeCallback {
    override fun onDecoded(result: Result) {
        when (kind) {
            0 -> launchMain { QrScanViewModel.postScanResult(viewModel as QrScanViewModel, result.text, result.barcodeFormat.name) }
            else -> launchMain { QrLoginNonceAction(result, viewModel as QrLoginViewModel)() }
        }
    }
}
