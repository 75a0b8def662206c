/*
 * Holds a password and its encrypted form as character arrays, overriding equality and hashing to
 * compare array contents, since the generated data-class versions would compare array references.
 */
package com.selrira.utils

data class FingerprintPolicy(
    val password: CharArray,
    val encryptedPassword: CharArray
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerprintPolicy) return false
        if (!password.contentEquals(other.password)) return false
        if (!encryptedPassword.contentEquals(other.encryptedPassword)) return false
        return true
    }

    /**
     * Combines both content hashes as 31 times the first plus the second, matching equals.
     */
    override fun hashCode(): Int {
        var result = password.contentHashCode()
        result = 31 * result + encryptedPassword.contentHashCode()
        return result
    }

    override fun toString(): String =
        "OnFingerprintPolicy(password=${password.contentToString()}, encryptedPassword=${encryptedPassword.contentToString()})"
}
