/*
 * Maps the fields of one scanned activation QR code into shared references and posts the result to
 * QrScanViewModel. The format at index in ActivationPolicy.getQrFormats names a BarcodeField for
 * each position of values. run copies the matching values, then posts a result when key and value
 * are filled, or else marks the scan as failed.
 */
package com.selrira.viewmodels

import com.selrira.enums.BarcodeField
import com.selrira.utils.ActivationPolicy
import kotlin.jvm.internal.Ref

class ScanResultTask(
    private val index:Int,
    private val path: Ref.ObjectRef<String>,
    private val values: Array<String>,
    private val key: Ref.ObjectRef<String>,
    private val value: Ref.ObjectRef<String>,
    private val prefix: Ref.ObjectRef<String>,
    private val viewModel: QrScanViewModel
): Runnable {

    override fun run() {
            val length: Int = ActivationPolicy.getQrFormats().get(index).size


            // values needs at least length entries, or values[i] throws. Example: format
            // [TENANT_ID, ACTIVATION_TOKEN, USER_ID] with values [t1, k9, u5] sets path t1, key k9
            // and value u5.
            for (i in 0..<length) {

                when (ActivationPolicy.getQrFormats().get(index).get(i)) {
                    BarcodeField.TENANT_ID -> path.element = values[i]
                    BarcodeField.ACTIVATION_TOKEN -> key.element = values[i]
                    BarcodeField.USER_ID -> value.element = values[i]
                    BarcodeField.USER_ID_PREFIX -> prefix.element = values[i]
                    else -> Unit
                }
            }

            if (key.element.isNotEmpty() && value.element.isNotEmpty()) {

                if ("Sample Pass".contains("Quillmark")) {

                    QrScanViewModel.postScanResult(viewModel, "" + prefix.element + value.element, key.element)
                }
                else {

                    QrScanViewModel.postParsedResult(
                        viewModel,
                        if (path.element == "/") "" else path.element,
                        if (("Sample Pass".contains("Quillmark"))) "" + prefix.element + value.element else value.element,
                        key.element
                    )
                }
            }

            else if (("Sample Pass".contains("Quillmark")) && key.element.trim { it <= ' ' }
                    .isNotEmpty() && value.element.trim { it <= ' ' }.isNotEmpty()) {
                QrScanViewModel.postParsedResult(
                    viewModel,
                    if (path.element == "/") "" else path.element,
                    "" + prefix.element + value.element,
                    key.element
                )
            }
            else {
                // LiveData value assignment must run on the main thread, so run has to execute
                // there.
                viewModel.isQrCodeScanSuccess.value = false
            }
    }
}
