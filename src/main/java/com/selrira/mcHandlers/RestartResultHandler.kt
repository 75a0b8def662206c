/*
 * Reacts to the SDK finishing a restart by resetting per-session state and then routing the UI by
 * the reported SDK state. A deletion still pending in SessionState is completed first by removing
 * that user from the local repository. ACTIVATION_REQUIRED clears the activated users and shows
 * either the runtime-error signal or the activation screen. LOGIN_REQUIRED stores the returned
 * users and posts them, behind a success popup on first activation.
 */
package com.selrira.mcHandlers

import app.fragment.model.ActivationCommand
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.RestartResultEvent
import com.selrira.wrapper.events.SdkState
import com.selrira.wrapper.events.UserIdentifier

internal suspend fun CoreHandler.restartResultHandler(event: EventFrameworkEvent) {
    BaseHandler.hideToast()
    IdleTimeoutManager.cancelTimer()
    SessionState.deleteUserModel?.userIdentifier?.let {
        localRepository.removeUserById(it.userId)
        // The model is cleared only when it has an identifier, so a model without one stays set.
        SessionState.deleteUserModel = null
    }
    SessionState.isTransactionScreenShowing = false
    SessionState.isRestartEventTriggered = false
    SessionState.loggedInUsers = UserIdentifier("", "")


    with(event as RestartResultEvent) {
        // Any other state matches neither branch and leaves navigation unchanged.
        if (sdkState == SdkState.ACTIVATION_REQUIRED) {
            SessionState.setActivatedUsers(emptyList())

            // Both flags are reset together, so the error signal is posted once and the next
            // restart navigates normally.
            if (SessionState.isRuntimeErrorOccurred || SessionState.isAdminRegistration) {
                UiEvents.runTimeErrorOccurred.postValue(Event(true))
                SessionState.isRuntimeErrorOccurred = false
                SessionState.isAdminRegistration = false

            } else {
                UiEvents.isSplashLoading.set(false)
                UiEvents.postFragmentNavigation(ActivationCommand())
            }

        } else if (sdkState == SdkState.LOGIN_REQUIRED) {
            val userIdentifierList = userList
            SessionState.setActivatedUsers(userIdentifierList)

            if (SessionState.isFirstActivation) {
                // The users are posted only when the positive button is pressed; isFirstActivation
                // is cleared there, so later restarts skip the popup.
                with(BaseHandler) { this@restartResultHandler.showAlertPopup(
                    SessionState.applicationContext.resources.getString(R.string.title_success),
                    SessionState.applicationContext.getString(R.string.app_activated),
                    positiveCallback = { alertDialog, _ ->
                        launchMain {
                            alertDialog.dismiss()
                            SessionState.isFirstActivation = false
                            postUserIdentifiers(userList)
                        }
                    }) }
            } else {
                postUserIdentifiers(userIdentifierList)
            }
        }
    }
}
