/*
 * Splits an encrypted string on the "-_-" separator into the two parts that build a CryptoData.
 */
package com.selrira.core.fingerprint

/**
 * Splits a previously encrypted string into the parts of a [CryptoData].
 */
@Throws(CryptoDataException::class)
fun parse(cryptoContext: CryptoContext, input: String): CryptoData {

    // An empty string, or one without the separator, is rejected with CryptoDataException.
    if (input.isEmpty() || !input.contains("-_-")) {
        throw CryptoDataException(
            String.format(
                "Invalid input given for decryption operation. " +
                        "Make sure you provide a string that was " +
                        "previously encrypted by RxFingerprint. " +
                        "empty: %s, correct format: %s",
                input.isEmpty(),
                input.contains("-_-")
            )
        )
    }

    // The separator holds no regex metacharacters, so "a-_-b" splits into "a" and "b". Trailing
    // empty parts are dropped.
    val parts = input.split("-_-".toRegex())
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()

    // The first part and the second part become the two CryptoData values. Any parts after them
    // are ignored.
    return CryptoData(cryptoContext, parts[0], parts[1])
}
