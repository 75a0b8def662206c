package com.selrira.viewmodels

import com.selrira.utils.launchMain
import scanner.ScanInputBinding

/**
 * Type 0 requires an ActivationQrScanFragmentViewModel owner and any other type a
 * QRLoginViewModel. A mismatch throws ClassCastException.
 */
class ViewEventDispatcher(private val owner: BaseViewModel, private val type: Int) {

    fun dispatch(binding: ScanInputBinding) {
        when (type) {
            0 -> {
                val viewModel = owner as ActivationQrScanFragmentViewModel
                launchMain {
                    activationQrScanInitialize(
                        binding,
                        viewModel
                    )
                }
            }

            else -> {
                val viewModel = owner as QRLoginViewModel
                launchMain { qrLoginInitialize(binding, viewModel) }
            }
        }
    }

}
