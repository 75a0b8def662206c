/*
 * Turns a login result event into the next step of the login flow. Success statuses store the
 * logged-in users and then either start the property-setting chain (on first activation, or when
 * there is no FCM token yet) or run the normal-login path. That path sets any after-login
 * properties, stores the session data, then either repeats device activation or opens the home
 * screen, and adds the push token if one is pending. Update statuses ask the update handler for
 * information. Failure statuses build an error text for their status and show it in a popup,
 * except where a branch returns early.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.PropertySetReason
import com.selrira.utils.ErrorMapper
import com.selrira.utils.PreferencesStore
import com.selrira.utils.RequiredProperties
import com.selrira.utils.SessionState
import com.selrira.utils.SysUtils
import com.selrira.utils.launchMain
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.LoginResultEvent
import com.selrira.wrapper.events.StatusType
import app.fragment.model.HomeFragmentModel
import logging.LoggerHolder
import app.activation.DeleteUserModel

/**
 * The event must be a LoginResultEvent; the cast below throws otherwise.
 */
internal fun onEvent(loginHandler: LoginHandler, eventFrameworkEvent: EventFrameworkEvent) {
    // During first activation the loading toast stays on screen.
    if (!SessionState.isFirstActivation) BaseHandler.hideToast()
    if (BaseHandler.isSuccessStatus((eventFrameworkEvent as LoginResultEvent).status)) {
        when (eventFrameworkEvent.status) {
            StatusType.SUCCESS, StatusType.UPDATE_AVAILABLE -> {
                // Stored for both success statuses, before any branch runs.
                SessionState.loggedInUsers = eventFrameworkEvent.userIdentifier

                if (SessionState.isFirstActivation) {
                    // The activating user's id is recorded before the after-activation property
                    // chain starts.
                    SessionState.currentActivatingUser = eventFrameworkEvent.userIdentifier.userId
                    SessionState.propertySetReasons = RequiredProperties.getRequiredPropertiesAfterActivation()
                    loginHandler.getPropertyHandler().performSetPropertyEvent(true)
                } else {
                    val userId = eventFrameworkEvent.userIdentifier.userId
                    val tenantId = eventFrameworkEvent.userIdentifier.tenantId
                    // A user with no stored FCM token for this tenant is treated like a fresh
                    // activation and gets the same property set, which skips the whole
                    // normal-login path below.
                    if (!SessionState.hasFcmToken(userId, tenantId)) {
                        SessionState.propertySetReasons = RequiredProperties.getRequiredPropertiesAfterActivation()
                        loginHandler.getPropertyHandler().performSetPropertyEvent(true)
                    } else {
                        // An empty after-login list starts no chain here, but the steps below
                        // still run.
                        if (RequiredProperties.getRequiredPropertiesAfterLogin().isNotEmpty()) {
                            SessionState.propertySetReasons = RequiredProperties.getRequiredPropertiesAfterLogin()
                            loginHandler.getPropertyHandler().performSetPropertyEvent(
                                true
                            )
                        }
                            // Runs on every login that has a token, whether or not a property
                            // chain started above.
                            launchMain {
                                setDataForNormalLogin(
                                    loginHandler,
                                    eventFrameworkEvent.userIdentifier,
                                    eventFrameworkEvent.otp
                                )
                            }



                            // An earlier failed activation is retried on every login until
                            // success or cancel clears the flag.
                            if (PreferencesStore.getBoolean("IsErrorOnDevActivation_" + eventFrameworkEvent.userIdentifier.userId)) {
                                BaseHandler.showToast(R.string.loading, R.color.colorPrimaryDark)
                                // Instead of the home screen, the user goes through device
                                // activation again.
                                loginHandler.addNewDevice(eventFrameworkEvent.userIdentifier.userId)
                            } else {
                                UiEvents.postFragmentNavigation(
                                    HomeFragmentModel(
                                        eventFrameworkEvent.userIdentifier
                                    )
                                )
                            }


                            // A pending push token adds PUSH_TOKEN to the property work.
                            if (UiEvents.newPushToken
                                    .get() != "" && !SessionState.isFirstActivation
                            ) {
                                // While the after-login chain runs, the push token follows as its last step.
                                if (RequiredProperties.getRequiredPropertiesAfterLogin().isNotEmpty()) {
                                    // No second performSetPropertyEvent call is made: the list set
                                    // above just gains PUSH_TOKEN at its end, e.g. [A, B] becomes
                                    // [A, B, PUSH_TOKEN].
                                    SessionState.propertySetReasons = ArrayList(SessionState.propertySetReasons + PropertySetReason.PUSH_TOKEN)
                                } else {
                                    // With no after-login properties, a chain made only of
                                    // PUSH_TOKEN is started here.
                                    SessionState.propertySetReasons = 
                                        arrayListOf(PropertySetReason.PUSH_TOKEN)
                                    
                                    loginHandler.getPropertyHandler().performSetPropertyEvent(
                                        true
                                    )
                                }
                            }

                    }
                }
                // UPDATE_AVAILABLE still finishes the login above before it asks for update
                // information, whereas UPDATE_NECESSARY below skips the login steps.
                if (eventFrameworkEvent.status == StatusType.UPDATE_AVAILABLE) {
                    loginHandler.getUpdateHandler().requestUpdateInformation()
                }
            }
            StatusType.UPDATE_NECESSARY -> {
                loginHandler.getUpdateHandler().requestUpdateInformation()
            }
            else -> {
                // Any other success status is only logged.
                LoggerHolder.logger.log()
            }
        }
    } else {
        // Stays empty for any status whose branch sets no text.
        var errorMessage = ""
        when (eventFrameworkEvent.status) {
            StatusType.UNKNOWN_CERTIFICATE -> {
                // The flag and the DeleteUserModel are stored before the popup opens; its OK
                // handler clears the flag.
                SessionState.shouldShowErrorPopup = true
                SessionState.deleteUserModel = 
                    DeleteUserModel(
                        userIdentifier = eventFrameworkEvent.userIdentifier
                    )
                
                with(BaseHandler) { loginHandler.showAlertPopup(
                    R.string.error,
                    R.string.err_unmapped_certificate,
                    positiveCallback = LoginHandlerOnEventPopupOk(SessionState)
                ) }
                // Returns so that the generic error popup below is not shown as well.
                return
            }

            StatusType.PIN_NOT_IN_RANGE, StatusType.PIN_INCORRECT -> {
                // With retryCounter 2 the text reads newline, wrong PIN, newline, retries 2; with
                // 0 it ends with the max-retries text.
                errorMessage = "\n${
                    SessionState.applicationContext.resources.getString(R.string.err_wrong_pin)
                }${
                    if (eventFrameworkEvent.retryCounter > 0) {
                        "\n" + SessionState.applicationContext.resources.getString(R.string.err_retries) + " " + eventFrameworkEvent.retryCounter.toString()
                    } else {
                        "\n" + SessionState.applicationContext.resources.getString(R.string.err_max_retries)
                    }
                }"
                // The two literals differ, so this condition always holds and only isFpInvoked
                // decides.
                if (!"Demo Brand".equals("Security", ignoreCase = true)) {
                    if (SessionState.isFpInvoked) {
                        // Records that a login started by fingerprint ended with a wrong PIN.
                        PreferencesStore.putBoolean(
                            "isInCorrectPinFpLogin",
                            true
                        )
                    }
                }
            }

            StatusType.RETRIES_DELAYED -> {
                val retriesDelayedMessage =
                    SessionState.applicationContext.resources.getString(R.string.err_retries_delay)
                // Here retryCounter carries the delay; it is shown raw after the retries label
                // and, once formatted, replaces %t.
                val duration = eventFrameworkEvent.retryCounter
                val errorMessageAfterConversion =
                    retriesDelayedMessage.replace("%t", SysUtils.formatRetryDelay(duration))
                errorMessage =
                    "\n" + SessionState.applicationContext.resources.getString(R.string.err_retries) + " " + eventFrameworkEvent.retryCounter.toString() + "\n" + errorMessageAfterConversion
            }

            StatusType.SSMS_CONNECT_FAILED -> {
                // Reachability is marked on every connect failure, even when no popup follows.
                SessionState.markNotReachable()
                // For this one error code no popup is shown.
                if (ErrorMapper.getErrorCode() == 31000257) {
                    return
                } else {
                    errorMessage =
                        SessionState.applicationContext.resources.getString(R.string.err_ssms_server_couldnt_resolve_host)
                }

            }

            StatusType.RESYNCHRONIZATION_REQUIRED -> {
                // This branch sets no text, so the popup below shows only its title after the
                // restart call.
                loginHandler.getCoreHandler().restartSdk(false)
            }

            StatusType.WRONG_CREDENTIALS -> {
                errorMessage =
                    "\n" + SessionState.applicationContext.resources.getString(R.string.err_wrong_pin)

            }

            StatusType.CANCELED -> {
                // A cancel shows nothing.
                return
            }

            else -> {
                // Any other failure status gets the internal-error text.
                errorMessage =
                    SessionState.applicationContext.resources.getString(R.string.err_internal_error)
            }
        }
        // UNKNOWN_CERTIFICATE has already returned, so this check passes for every status that
        // reaches it.
        if (eventFrameworkEvent.status != StatusType.UNKNOWN_CERTIFICATE) {
            with(BaseHandler) { loginHandler.showAlertPopup(
                SessionState.applicationContext.resources.getString(R.string.error),
                errorMessage
            ) }
        }
    }
}
