package com.selrira.utils

import android.content.Context
import com.selrira.enums.TextStyle

object TenantUtils {
    /**
     * Puts the tenant into the letter case the activation policy shows tenants in; with BOTH it
     * stays as entered.
     */
    fun resizeTenant(tenant: String, context: Context): String {
        val locale = context.resources.configuration.locales[0]
        return when (ActivationPolicy.getTenantTextStyle()) {
            TextStyle.UPPERCASE -> tenant.uppercase(locale)
            TextStyle.LOWERCASE -> tenant.lowercase(locale)
            else -> tenant
        }
    }
}
