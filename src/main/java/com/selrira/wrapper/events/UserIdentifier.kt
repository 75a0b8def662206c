package com.selrira.wrapper.events

import java.io.Serializable

/**
 * Smallest copy for the shared layer (sdk-boundary.md 1b); the wrapper keeps the fuller one.
 */
data class UserIdentifier(val tenantId: String?, val userId: String?) : Serializable
