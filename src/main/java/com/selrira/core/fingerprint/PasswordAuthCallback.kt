/*
 * Handles prompt results for authenticateAndEncrypt. After a successful scan it encrypts the UTF-8
 * bytes of the password with the now unlocked cipher and reports the CryptoData built from the
 * ciphertext and IV as a char array. Errors and rejected attempts are passed straight to the
 * FingerprintResultCallback.
 */
package com.selrira.core.fingerprint

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import logging.Logger

internal class PasswordAuthCallback(private val callback: FingerprintResultCallback, private val password: String):
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // An error ends the prompt, user cancellation included. onAuthenticationFailed below is
        // only one rejected attempt, and the prompt stays open after it.
        callback.onError(errorCode, errString)
        Logger.log()
    }

    override fun onAuthenticationFailed() {
        Logger.log()
        callback.onFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val cryptoObject = result.cryptoObject
        try {
            val input = password.toByteArray(Charsets.UTF_8)
            val encrypted = cryptoObject!!.cipher!!.doFinal(input)
            // The IV is read from the same cipher after doFinal; it is stored next to the
            // ciphertext so authenticate can later initialise decryption with it.
            val iv = cryptoObject.cipher!!.iv
            callback.onSucceeded(CryptoData.create(CryptoContext(), encrypted!!, iv!!).toString().toCharArray())
        } catch (e: Exception) {
            Logger.log()
            // A permanently invalidated key is reported as onKeyInvalidated. Any other failure passes
            // the exception message to onCryptoError.
            when (e) {
                is KeyPermanentlyInvalidatedException -> callback.onKeyInvalidated()
                else -> callback.onCryptoError(e.localizedMessage)
            }
        }
    }
}
