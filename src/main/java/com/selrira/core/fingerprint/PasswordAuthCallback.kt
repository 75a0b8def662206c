package com.selrira.core.fingerprint

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import logging.Logger

internal class PasswordAuthCallback(private val callback: SecureInputCallback, private val password: String):
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        callback.insertText(errorCode, errString)
        Logger.log()
    }

    override fun onAuthenticationFailed() {
        Logger.log()
        callback.submitInput()
    }

    /**
     * Encrypts the UTF-8 bytes of the password with the cipher carried in the result, then passes
     * the ciphertext and that cipher's IV to the callback as characters.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val cryptoObject = result.cryptoObject
        try {
            val input = password.toByteArray(Charsets.UTF_8)
            val encrypted = cryptoObject!!.cipher!!.doFinal(input)
            val iv = cryptoObject.cipher!!.iv
            callback.appendChars(CryptoData.create(CryptoContext(), encrypted!!, iv!!).toString().toCharArray())
        } catch (e: Exception) {
            Logger.log()
            // A permanently invalidated key clears the input. Any other failure puts the exception
            // message into the input text.
            when (e) {
                is KeyPermanentlyInvalidatedException -> callback.clearInput()
                else -> callback.setInputText(e.localizedMessage)
            }
        }
    }
}
