/*
 * Result that carries the message of a failed decryption, which may be null.
 */
package com.selrira.core.fingerprint

internal data class CryptoError(val message: String?) : AuthResult()
