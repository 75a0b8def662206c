/*
 * Collects a user id, a tenant and an activation code for one activation, posts them as a
 * TenantActivationEvent and then navigates the activation container. getTenant resizes the tenant
 * through TenantUtils. It lowercases the result only when tenants are shown in uppercase but the
 * backend uses lowercase, and it passes the master tenant through unchanged.
 */
package com.selrira.viewmodels

import androidx.databinding.ObservableField
import com.selrira.core.UiEvents
import com.selrira.enums.TextStyle
import com.selrira.utils.ActivationPolicy
import com.selrira.utils.SessionState
import com.selrira.utils.TenantActivationEvent
import com.selrira.utils.TenantUtils
import com.selrira.wrapper.events.UserIdentifier
import java.util.Locale
import app.fragment.model.ActivationEvent
import app.fragment.model.ActivationFragmentRequest

class UserActivationViewModel(
    private val userIdentifier: UserIdentifier,
    activationCode: String
) : BaseViewModel() {

    private val tenantId = ObservableField(userIdentifier.tenantId)
    private val userId = ObservableField(userIdentifier.userId)
    private val activationCode = ObservableField(activationCode)

    fun getTenant(): String {
        // A null field reads as the text "null" here, so only an empty string skips resizing.
        val tenant = if (tenantId.get().toString().isNotEmpty())
            TenantUtils.resizeTenant(tenantId.get().toString(), SessionState.applicationContext)
        else ""
        // Compared without case, so "Master" or "MASTER" is also returned before any style rule
        // applies.
        if (tenant.equals("master", ignoreCase = true)) return tenant
        return if (ActivationPolicy.getTenantTextStyle() == TextStyle.UPPERCASE &&
            ActivationPolicy.getTenantTextStyleInBackend() == TextStyle.LOWERCASE
        ) {
            // With UPPERCASE display and a LOWERCASE backend, "ABC" is sent as "abc".
            tenant.lowercase(Locale.getDefault())
        } else {
            tenant
        }
    }

    fun submitActivation() {
        // All whitespace is stripped from the code, so "12 34\n56" is sent as "123456".
        postEvent(TenantActivationEvent(userId.get().toString(), getTenant(), activationCode.get().toString().replace("\\s".toRegex(), "")))
        UiEvents.postActivationContainerNavigation(ActivationEvent())
    }

    fun submitActivationRetry() {
        // Posts the same event as submitActivation. Only the navigation target differs.
        postEvent(TenantActivationEvent(userId.get().toString(), getTenant(), activationCode.get().toString().replace("\\s".toRegex(), "")))
        UiEvents.postActivationContainerNavigation(ActivationFragmentRequest())
    }
}
