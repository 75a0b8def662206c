/*
 * Handles the SDK's start-login event. When no runtime error or restart is pending and the local
 * repository is empty, it stores each event user and sets a device-token preference for it.
 * Otherwise a CoreTaskRunnable is posted to the main looper after one second. The user list is
 * posted unless this is a first activation, terms changed, add-user-on-logout is set, or the login
 * or multi-user screen is current.
 */
package com.selrira.mcHandlers

import android.os.Handler
import android.os.Looper
import app.activation.AppUserModel
import com.selrira.enums.FragmentIdentifiers
import com.selrira.core.UiEvents
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.stripBlank
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StartLoginEvent

internal suspend fun CoreHandler.startLoginHandler(event: EventFrameworkEvent) {
    val startLoginEvent = event as StartLoginEvent

    if (SessionState.isRuntimeErrorOccurred || SessionState.isRestartEventTriggered) {
        Handler(Looper.getMainLooper())
            .postDelayed(
                CoreTaskRunnable(1),
                1000L
            )

    } else {

        // Nothing is added when the repository already holds users, the event list is empty, or a
        // first activation is running.
        if (localRepository.getUserCount() == 0 &&
            startLoginEvent.userIdentifierList.size > 0 && !SessionState.isFirstActivation
        ) {

            startLoginEvent.userIdentifierList.forEach { userIdentifier ->
                val strippedUserId = userIdentifier.userId.stripBlank()
                val model = AppUserModel(strippedUserId, userIdentifier.tenantId, passwordPolicy = "password")
                SessionState.storeFcmToken(userIdentifier.userId, userIdentifier.tenantId)

                // The key uses the normalized user id and the sanitized tenant id, not the
                // stripped id stored in the model.
                val userKey = "devicetoken_${SessionState.normalizeUserId(userIdentifier.userId)}_${SessionState.sanitizeInput(userIdentifier.tenantId)}"
                PreferencesStore.putBoolean(userKey, true)

                localRepository.upsertUserList(model)
            }
        }
    }

    // This block runs even after the delayed post, since that branch does not return.
    if (!SessionState.isFirstActivation) {
        if (!UiEvents.isTermsModified.get() && !SessionState.showAdduserOnLogout) {

            BaseHandler.hideToast()

            /*
            * Post the user list only when neither the login screen
            * nor the multi user screen is currently shown
            * */

            if (BaseHandler.getCurrentFragment() != FragmentIdentifiers.LOGIN_FRAGMENT &&
                BaseHandler.getCurrentFragment() != FragmentIdentifiers.MULTI_USER_FRAGMENT
            )
                postUserIdentifiers(
                    startLoginEvent.userIdentifierList
                )
        }
    }
}
