package com.selrira.core.fingerprint

/**
 * Thrown by parse for text that is not an encrypted PIN.
 */
class CryptoDataException(message: String) : Exception(message)
