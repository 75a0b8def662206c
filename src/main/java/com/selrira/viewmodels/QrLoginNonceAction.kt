/*
 * Handles a scanned QR result. An empty code shows the invalid-QR alert, and its button restarts
 * the SDK through QrLoginRetryAction. Any other code shows a loading toast and records QR_NONCE as
 * the only property-set reason. It then sends the code, or the nonce taken from its query, as the
 * KS.fcmQrCodeNonce property, with QrLoginDelayedDismissAction passed as the callback.
 */
package com.selrira.viewmodels

import android.net.Uri
import com.selrira.R
import com.selrira.enums.PropertySetReason
import com.selrira.mcHandlers.SetPropertyModel
import com.selrira.utils.SessionState
import logging.LoggerHolder

internal class QrLoginNonceAction(
    private val result: com.google.zxing.Result,
    private val viewModel: QrLoginViewModel
) {
    operator fun invoke() {
        LoggerHolder.logger.log()
        // Throws if result.text is null. An empty code gets the invalid-QR alert instead.
        val qrCode = result.text!!
        if (qrCode.isEmpty() != false) {
            BaseViewModel.showAlertPopup(
                titleId = R.string.error,
                messageId = R.string.err_qr_code_invalid,
                positiveCallback = QrLoginRetryAction(viewModel)
            )
        } else {
            BaseViewModel.showToast(R.string.loading)
            val reasons = ArrayList<PropertySetReason>()
            reasons.add(PropertySetReason.QR_NONCE)
            // This replaces any earlier reasons list in the session rather than adding to it.
            SessionState.propertySetReasons = reasons
            var scannedQrCode = qrCode
            val keyAlias = "Demo App"
            // For TSE01 builds only the nonce from the URL query is sent
            if (keyAlias.contains("TSE01") && qrCode.contains("qr_nonce=")) {
                // Example: a query of "qr_nonce=abc&x=1" becomes "abc&x=1", because only the
                // "qr_nonce=" text is removed. Throws if the URL has no query.
                val extractedQrCode = Uri.parse(result.text).query!!
                    .replace("qr_nonce=", "")
                // A query of just "qr_nonce=" leaves an empty string, so the full scanned text is
                // sent instead.
                scannedQrCode = if (extractedQrCode.isNotEmpty())
                    extractedQrCode
                else
                    qrCode
            }
            QrLoginViewModel.getPropertyHandler(viewModel)
                .performSetPropertyEvent(
                    true,
                    SetPropertyModel("KS.fcmQrCodeNonce", scannedQrCode),
                    QrLoginDelayedDismissAction(viewModel)
                )
        }
    }
}
