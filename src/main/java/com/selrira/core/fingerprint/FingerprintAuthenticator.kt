/*
 * Runs biometric prompts bound to one AES key in the Android keystore, stored under the package
 * name plus ".rxfingerprint_default". initCipher finds or creates that key and returns a cipher
 * ready to encrypt. authenticateAndEncrypt shows a prompt with a cipher from createCipher and
 * leaves the encrypting to PasswordAuthCallback once the user succeeds. authenticate builds a
 * decrypting cipher on the same key, takes the IV from saved data parsed out of its password
 * argument, and passes the outcome to BiometricAuthCallback.
 */
package com.selrira.core.fingerprint

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.selrira.R
import com.selrira.utils.SessionState
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import logging.Logger

class FingerprintAuthenticator
internal constructor(private val fragment: Fragment, private val context: Context, private val executor: Executor) : FingerprintCipher(context, true) {

    // Null until authenticate or authenticateAndEncrypt runs; each call replaces it, so
    // cancelAuthentication only reaches the most recent prompt and does nothing before the first
    // one.
    private  var biometricPrompt: BiometricPrompt? = null

    override fun initCipher(): Cipher {
        val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7)
        val keyName = context.packageName + ".rxfingerprint_default"
        var key: SecretKey
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        var keyAvail = false
        val keyElements = keyStore.aliases()
        while (keyElements.hasMoreElements()) {
            if (keyName == keyElements.nextElement()) {
                keyAvail = true
                break
            }
        }
        // second generate new key
        if (!keyAvail) {
            Logger.log()
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // The key works only with CBC and PKCS7. Because setUserAuthenticationRequired(true)
            // sets no validity period, each use must be unlocked by a successful prompt that
            // carries the cipher as its CryptoObject.
            val builder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or
                        KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // Enrolling a new biometric invalidates this key. Later cipher init then throws
            // KeyPermanentlyInvalidatedException, which the callers turn into onKeyInvalidated.
            builder.setInvalidatedByBiometricEnrollment(true)
            keyGenerator.init(builder
                .setKeySize(AES_KEY_SIZE)
                .build())
            key = keyGenerator.generateKey()
        } else {
            // third get key
            Logger.log()
            val mKeyStore = KeyStore.getInstance("AndroidKeyStore")
            mKeyStore.load(null)
            key = mKeyStore.getKey(keyName, null) as SecretKey
        }
        // Encrypt mode without an IV lets the cipher pick a fresh random IV, and that IV must be
        // saved with the ciphertext so the data can be decrypted later.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher
    }

    fun cancelAuthentication(){
        biometricPrompt?.cancelAuthentication()
    }

    // BIOMETRIC_WEAK accepts any biometric class. The result is false whenever canAuthenticate
    // returns an error code, for example when no biometric is enrolled, not only when the hardware
    // is missing.
    fun isHardwareAvailable(): Boolean {
        val mgr = BiometricManager.from(context)
        return mgr.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun authenticate(callback: FingerprintResultCallback, password: String) {
        try {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
            promptInfo.setTitle(SessionState.applicationContext.resources.getString(R.string.fingerprint_hint))
            promptInfo.setNegativeButtonText(SessionState.applicationContext.resources.getString(R.string.cancel))
            val promptInfo1 = promptInfo.build()
            // start a fingerprint auth request
            val authCallback = BiometricAuthCallback(callback,password)
            biometricPrompt = BiometricPrompt(fragment, executor, authCallback)
            try  {
                // get the init vector from saved cipher data
                val cipherDataTmp = parse(CryptoContext(), password).cipherIv
                biometricPrompt!!.authenticate(promptInfo1,
                    BiometricPrompt.CryptoObject(
                        Cipher.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES + "/" +
                                KeyProperties.BLOCK_MODE_CBC + "/" +
                                KeyProperties.ENCRYPTION_PADDING_PKCS7
                        ).apply {
                                // This is the same alias as in initCipher, so decryption only
                                // works once a key has been created there. The cipher is
                                // initialised before the prompt is shown, so an invalidated key is
                                // reported at once instead of after a scan.
                                val keyName = context.packageName + ".rxfingerprint_default"
                                val ks = KeyStore.getInstance("AndroidKeyStore")
                                ks.load(null)
                                this.init(
                                    Cipher.DECRYPT_MODE,
                                    ks.getKey(keyName, null) as SecretKey,
                                    IvParameterSpec(cipherDataTmp)
                                )
                            }
                    )
                )
            } catch (e: Exception) {
                Logger.log()
                // For example, after a new fingerprint is enrolled, init throws
                // KeyPermanentlyInvalidatedException and the caller gets onKeyInvalidated rather
                // than a crypto error.
                when (e) {
                    is KeyPermanentlyInvalidatedException -> callback.onKeyInvalidated()
                    else -> callback.onCryptoError(e.localizedMessage)
                }
            }
        } catch (e: Exception) {
            // Failures outside the inner block, such as reading the prompt strings, are only
            // logged, and the callback is not called.
            Logger.log()
        }
    }

    fun authenticateAndEncrypt(callback: FingerprintResultCallback, password: String) {
        try {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
            promptInfo.setTitle(SessionState.applicationContext.resources.getString(R.string.fingerprint_hint))
            promptInfo.setNegativeButtonText(SessionState.applicationContext.resources.getString(R.string.cancel))
            val promptInfo1 = promptInfo.build()
            // start a fingerprint auth request
            val authCallback = PasswordAuthCallback(callback, password)
            biometricPrompt = BiometricPrompt(fragment, executor, authCallback)
            try  {
                biometricPrompt!!.authenticate(promptInfo1,
                    BiometricPrompt.CryptoObject(this.createCipher())
                )
            } catch (e: Exception) {
                Logger.log()
                // Unlike authenticate, this path sends every exception, including an invalidated
                // key, to onCryptoError.
                callback.onCryptoError(e.localizedMessage)
            }
        } catch (e: Exception) {
            Logger.log()
        }
    }

    companion object {

        private const val AES_KEY_SIZE = 256
    }

}
