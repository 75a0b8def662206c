/*
 * Wraps a password character array, overriding equality and hashing to compare its contents rather
 * than the array reference.
 */
package com.selrira.utils

data class PasswordPolicy(
    val password: CharArray
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordPolicy) return false
        if (!password.contentEquals(other.password)) return false
        return true
    }

    override fun hashCode(): Int {
        return password.contentHashCode()
    }

    override fun toString(): String =
        "OnPasswordPolicy(password=${password.contentToString()})"
}
