/*
 * Activation event with user, tenant and activation code, printed under the OnActivationWithTenant
 * label.
 */
package com.selrira.utils

data class TenantActivationEvent(
    val userId: String,
    val tenantId: String,
    val activationCode: String
) : Marker {
    override fun toString(): String =
        "OnActivationWithTenant(userId=$userId, tenantId=$tenantId, activationCode=$activationCode)"
}
