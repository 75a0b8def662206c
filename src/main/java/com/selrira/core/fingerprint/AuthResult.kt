package com.selrira.core.fingerprint

/**
 * Sealed base for biometric login outcomes, so a when over them can be exhaustive.
 */
internal sealed class AuthResult
