package com.selrira.core.fingerprint

/**
 * Base for biometric login outcomes. Not sealed, since FingerprintCancelEvent is a Java class.
 */
abstract class AuthResult
