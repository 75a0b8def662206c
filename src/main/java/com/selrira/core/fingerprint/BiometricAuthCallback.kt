package com.selrira.core.fingerprint

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import javax.crypto.BadPaddingException
import logging.LoggerHolder

/**
 * Decrypts the stored password with the cipher unlocked by the prompt and reports the result to
 * the fingerprint result callback.
 */
internal class BiometricAuthCallback(
    private val callback: FingerprintResultCallback,
    private val encryptedPassword: String
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        callback.onError(errorCode, errString)
        LoggerHolder.logger.log(errString.toString())
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val encryptionObject = result.cryptoObject
        try {
            val cryptoData = parse(CryptoContext(), encryptedPassword)
            // The prompt must carry a CryptoObject with a cipher. Otherwise !! throws, and the
            // catch passes that message to onCryptoError.
            val cipher = encryptionObject!!.cipher
            val decryptedBytes = cipher!!.doFinal(cryptoData.toBytes())
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            callback.onSucceeded(String(decryptedBytes).toCharArray())
        } catch (e: Exception) {
            LoggerHolder.logger.log(e.localizedMessage)
            // An invalidated key, or a BadPaddingException without a message, is reported as
            // onKeyInvalidated. Any other failure passes its message to onCryptoError.
            if (e is KeyPermanentlyInvalidatedException) {
                callback.onKeyInvalidated()
            } else if (e is BadPaddingException && e.localizedMessage == null) {
                callback.onKeyInvalidated()
            } else {
                callback.onCryptoError(e.localizedMessage)
            }
        }
    }

    /**
     * Called when a biometric is read but not recognised. The prompt stays open, and onFailed is
     * called.
     */
    override fun onAuthenticationFailed() {
        LoggerHolder.logger.log()
        callback.onFailed()
    }
}
