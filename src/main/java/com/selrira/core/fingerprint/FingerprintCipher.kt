/*
 * Base for classes that build a Cipher backed by a key in the Android key store. The constructor
 * opens the store and builds the key alias from the package name. Subclasses supply initCipher.
 * createCipher calls initCipher, and on KeyPermanentlyInvalidatedException it deletes that alias
 * and calls initCipher once more. The companion's deleteInvalidKey can also be called without an
 * instance.
 */
package com.selrira.core.fingerprint

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

abstract class FingerprintCipher(
    context: Context,
    private val invalidatedByBiometricEnrollment: Boolean
) {
    /**
     * load(null) in init opens the Android key store, which takes no input stream.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private var keyName: String

    init {
        // For example, the package "a.b" gives the alias "a.b.rxfingerprint_default".
        keyName = context.packageName + ".rxfingerprint_default"
        keyStore.load(null)
    }

    /**
     * Creates a new Cipher instance, deleting the key and retrying once if it was permanently invalidated.
     * @return [Cipher] A new instance of the Cipher.
     */
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, NoSuchPaddingException::class
    )
    fun createCipher(): Cipher {
        try {
            return initCipher()
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Only a permanently invalidated key causes a retry. The second initCipher call is not
            // caught, so its exceptions reach the caller.
            deleteInvalidKey(keyName)
        }

        return initCipher()
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, NoSuchPaddingException::class
    )
    /**
     * Must return an initialised Cipher. Throwing KeyPermanentlyInvalidatedException makes
     * createCipher delete the key and call this once more.
     */
    abstract fun initCipher(): Cipher

    companion object {
        /**
         * Deletes the entry with the given alias from the Android key store if it is present.
         */
        fun deleteInvalidKey(keyName: String) {
            // The companion cannot reach the instance keyStore, so it opens its own key store.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val aliases = keyStore.aliases()
            // The method scans the aliases and deletes only the first exact match, then stops. If
            // the alias is absent, nothing changes.
            while (aliases.hasMoreElements()) {
                if (keyName == aliases.nextElement()) {
                    val keyStoreForDelete = KeyStore.getInstance("AndroidKeyStore")
                    keyStoreForDelete.load(null)
                    keyStoreForDelete.deleteEntry(keyName)
                    break
                }
            }
        }
    }
}
