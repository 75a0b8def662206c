package com.selrira.viewmodels

import android.net.Uri
import com.selrira.R
import com.selrira.enums.PropertySetReason
import com.selrira.mcHandlers.SetPropertyModel
import com.selrira.utils.SessionState
import logging.LoggerHolder

internal class QrLoginNonceAction(
    private val result: z5.e,
    private val viewModel: QrLoginViewModel
) {
    operator fun invoke() {
        LoggerHolder.logger.log()
        // Throws if result.a is null. An empty code gets the invalid-QR alert instead.
        val qrCode = result.a!!
        if (qrCode.isEmpty() != false) {
            viewModel.showAlertWithDefaults(
                titleResourceId = R.string.error,
                messageResourceId = R.string.err_qr_code_invalid,
                dismiss = QrLoginRetryAction(viewModel)
            )
        } else {
            // Loading is shown and QR_NONCE becomes the only property-set reason before the write.
            viewModel.loading.set(true)
            val reasons = ArrayList<PropertySetReason>()
            reasons.add(PropertySetReason.QR_NONCE)
            SessionState.propertySetReasons = reasons
            var scannedQrCode = qrCode
            val keyAlias = "Demo App"
            // For TSE01 builds only the nonce from the URL query is sent
            if (keyAlias.contains("TSE01") && qrCode.contains("qr_nonce=")) {
                // A query of "qr_nonce=abc" yields "abc". query!! throws if the URI has no query
                // part.
                val extractedQrCode = Uri.parse(result.a).query!!
                    .replace("qr_nonce=", "")
                // An empty extracted nonce falls back to the full scanned string.
                scannedQrCode = if (extractedQrCode.isNotEmpty())
                    extractedQrCode
                else
                    qrCode
            }
            viewModel.propertyHandler
                .setProperty(
                    true,
                    SetPropertyModel("KS.fcmQrCodeNonce", scannedQrCode),
                    QrLoginDelayedDismissAction(viewModel)
                )
        }
    }
}
