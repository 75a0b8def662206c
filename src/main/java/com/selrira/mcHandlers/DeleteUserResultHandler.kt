/*
 * Handles the SDK's report that a user deletion finished. A failed status only restarts the SDK.
 * On success, one of three paths runs, checked in order: a factory reset that wipes preferences
 * except language and terms acceptance, a normal single- or multi-user deletion, or a forgot-PIN
 * deletion that opens activation. After any success path, the registered callback, if set,
 * receives the identifier held in deleteUserModel.
 */
package com.selrira.mcHandlers

import app.activation.DeleteUserResultModel
import app.constants.AppConstants
import app.fragment.model.ActivationContainerFragmentModel
import com.selrira.core.UiEvents
import com.selrira.enums.ActivationType
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.DeleteUserResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StatusType

internal suspend fun CoreHandler.deleteUserResultHandler(event: EventFrameworkEvent) {
    // The cast throws ClassCastException if any other event type is routed here.
    val deleteEvent = event as DeleteUserResultEvent

    if (deleteEvent.status != StatusType.OK) {
        restartSdk(false)
        // Returning here also skips the callback at the end, so callers get no result for a failed
        // deletion.
        return
    } else {
        if (UiEvents.isFactoryReset.get()) {
            // Cleared first so the flag applies to exactly one deletion result.
            UiEvents.isFactoryReset.set(false)
            // These three values are read before clear() wipes the store and are written back
            // afterwards, so language and both acceptance timestamps survive the reset while terms
            // stay marked accepted.
            val langCode = PreferencesStore.getString(AppConstants.getLangCode())
            val timeStamp = PreferencesStore.getString("AcceptedTimeStamp")
            val timeStampPolicy = PreferencesStore.getString("AcceptedTimeStampOfPolicy")
            PreferencesStore.clear()
            PreferencesStore.putString(AppConstants.getLangCode(), langCode)
            PreferencesStore.putBoolean("IsTermsAccepted", true)
            PreferencesStore.putString("AcceptedTimeStamp", timeStamp)
            PreferencesStore.putString("AcceptedTimeStampOfPolicy", timeStampPolicy)
            localRepository.setUserDataToSdk(emptyList())
            SessionState.setActivatedUsers(ArrayList())
            restartSdk(false)
            BaseHandler.hideToast()
        } else {
            deleteUserModel.let {
                if (!it.isForgotPin) {
                    if (it.isMultiUserDeletion) {
                        // Multi-user deletion removes just this user and does not restart the SDK;
                        // a null identifier skips the removal, but the toast is still hidden.
                        it.userIdentifier?.let { userIdentifier ->
                            localRepository.removeUserById(userIdentifier.userId)
                            SessionState.removeActivatedUser(userIdentifier)
                        }
                        BaseHandler.hideToast()
                    } else {
                        it.userIdentifier?.let { userIdentifier ->
                            localRepository.removeUserById(userIdentifier.userId)
                            SessionState.removeActivatedUser(userIdentifier)
                            // The restart is reached only when an identifier exists; with a null
                            // identifier nothing is removed and hideToast is not called.
                            restartSdk(true)
                        }
                    }
                } else {
                    it.userIdentifier?.let { userIdentifier ->
                        SessionState.removeActivatedUser(userIdentifier)
                        localRepository.removeUserById(userIdentifier.userId)
                    }
                    // Read after the removal, so it reflects the users that remain: two activated
                    // users before deleting one gives true.
                    val isExistingUser = SessionState.activatedUsers.isNotEmpty()

                    val activationModel = ActivationContainerFragmentModel(
                        isExistingUser,
                        isActivationType = ActivationType.FIRST_USER_ACTIVATION,
                        isFromForgotPin = true
                    )
                    UiEvents.postFragmentNavigation(activationModel)
                    BaseHandler.hideToast()
                }
            }
        }
    }
    // The identifier is read again from deleteUserModel, and a null identifier skips the callback.
    callback?.let { onResult ->
        deleteUserModel.userIdentifier?.let { onResult.invoke(DeleteUserResultModel(it)) }
    }
}
