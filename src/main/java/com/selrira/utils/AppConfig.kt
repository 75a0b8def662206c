package com.selrira.utils

/**
 * App-wide switches read at run time.
 */
object AppConfig {
    /** When true, push tokens are not kept per user (SessionState.sanitizeInput maps them to null). */
    const val isTokenDisabled = false
}
