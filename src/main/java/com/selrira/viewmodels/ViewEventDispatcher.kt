package com.selrira.viewmodels

import com.selrira.utils.launchMain
import scanner.ScanInputBinding

/**
 * Type 0 requires an QrScanViewModel owner and any other type a
 * QrLoginViewModel. A mismatch throws ClassCastException.
 */
class ViewEventDispatcher(private val owner: BaseViewModel, private val type: Int) {

    fun dispatch(binding: ScanInputBinding) {
        when (type) {
            0 -> {
                val viewModel = owner as QrScanViewModel
                launchMain {
                    activationQrScanInitialize(
                        binding,
                        viewModel
                    )
                }
            }

            else -> {
                val viewModel = owner as QrLoginViewModel
                launchMain { qrLoginInitialize(binding, viewModel) }
            }
        }
    }

}
