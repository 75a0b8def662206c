/*
 * Backs a screen showing an offline token for one user. The token and user id are exposed as
 * observable fields for binding, token regeneration runs in the ViewModel's coroutine scope, and
 * exporting navigates to the post-login menu for the same user.
 */
package com.selrira.viewmodels

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.selrira.core.UiEvents
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.GenerateOTPHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.MenuConfig
import com.selrira.wrapper.events.UserIdentifier
import kotlinx.coroutines.launch
import app.fragment.model.MenuFragmentModel

class OfflineTokenViewModel(
    private val userIdentifier: UserIdentifier,
    token: String,
    internal val generateOTPHandler: GenerateOTPHandler,
    internal val localRepository: LocalRepository,
    internal val coreHandler: CoreHandler
) : BaseViewModel() {

    val token = ObservableField(token)

    /**
     * Copies the identifier's user id once, at construction.
     */
    val userName = ObservableField(userIdentifier.userId)

    private val tenantId = ObservableField(userIdentifier.tenantId)

    /**
     * The new token comes back through the OTP handler's result. The job is cancelled if the
     * ViewModel is cleared first.
     */
    fun onRegenerateTokenClick() {
        viewModelScope.launch {
            regenerateToken()
        }
    }

    fun exportTokens(view: View?) {
        // Navigates with the identifier passed at construction, so the menu opens for the same
        // user.
        UiEvents.postFragmentNavigation(MenuFragmentModel(MenuConfig.getPostLogin(), userIdentifier))
    }
}
