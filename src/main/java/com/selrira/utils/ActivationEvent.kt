/*
 * Marker event carrying a user id and an activation code, printed under the OnActivation label.
 */
package com.selrira.utils

data class ActivationEvent(
    val userId: String,
    val activationCode: String
) : Marker {
    override fun toString(): String =
        "OnActivation(userId=$userId, activationCode=$activationCode)"
}
