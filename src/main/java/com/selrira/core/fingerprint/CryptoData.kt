package com.selrira.core.fingerprint

import android.util.Base64

/**
 * An encrypted PIN and the IV it was encrypted with, both Base64 encoded. Stored as text in the
 * form "message-_-iv", which parse reads back.
 */
class CryptoData(private val cryptoContext: CryptoContext, private val message: String, private val iv: String) {

    val cipherIv: ByteArray
        get() = Base64.decode(iv, Base64.NO_WRAP)

    fun toBytes(): ByteArray = Base64.decode(message, Base64.NO_WRAP)

    override fun toString(): String = message + "-_-" + iv

    companion object {
        fun create(cryptoContext: CryptoContext, message: ByteArray, iv: ByteArray): CryptoData =
            CryptoData(cryptoContext, Base64.encodeToString(message, Base64.NO_WRAP), Base64.encodeToString(iv, Base64.NO_WRAP))
    }
}
