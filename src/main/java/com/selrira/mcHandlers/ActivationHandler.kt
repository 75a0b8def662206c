/*
 * Runs the activation of a user and turns the result events from mcAdapter into UI outcomes,
 * listening only between register and unregister. startActivation stores the request's
 * ActivationStore, marks the session as a first activation and posts an activation or add-user
 * event. When a matching result arrives, onEventReceived switches to the main thread: a failure
 * shows a message dialog whose dismissal routes by stored user count, while a success saves the
 * user locally and logs in with the same credentials. startActivation must run before any result
 * arrives, since the success path reads activationModel.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import android.content.Context
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.enums.ActivationType
import com.selrira.enums.AlertType
import com.selrira.services.LocalRepository
import com.selrira.utils.ErrorMapper
import com.selrira.utils.NoOpCallback
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.launchMain
import com.selrira.utils.stripBlank
import com.selrira.wrapper.events.AbstractStatusEvent
import com.selrira.wrapper.events.ActivateEvent
import com.selrira.wrapper.events.ActivationResultEvent
import com.selrira.wrapper.events.AddUserEvent
import com.selrira.wrapper.events.AddUserResultEvent
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.StatusType
import com.selrira.wrapper.events.UserIdentifier
import java.util.Arrays
import java.util.Objects
import app.activation.ActivationStore
import app.activation.AppUserModel
import logging.Logger
import listener.EventListener

class ActivationHandler(
    private val context: Context,
    private val mcAdapter: McAdapter,
    private val coreHandler: CoreHandler,
    private val updateHandler: UpdateHandler,
    private val loginHandler: LoginHandler,
    private val localRepository: LocalRepository,

    ) : BaseHandler(), EventListener {
    fun register() {
        mcAdapter.addListener(this)
    }

    fun unregister() {
        mcAdapter.removeListener(this)
    }

    /**
     * Set only by startActivation; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activationModel: ActivationStore

    override fun onEventReceived(event: EventFrameworkEvent?) {
        Objects.toString(event)
        Logger.d()
        // Other event types are ignored; both accepted types are treated as AbstractStatusEvent,
        // which the cast below relies on.
        if (event is ActivationResultEvent || event is AddUserResultEvent) {
            launchMain {
                val evAR = event as AbstractStatusEvent

                // A failure clears isFirstActivation before the message is chosen.
                if (!isSuccessStatus(evAR.status)) {
                    SessionState.isFirstActivation = false
                    val messageId: Int
                    // Maps each failing status to a string resource; for example INVALID_USER_ID
                    // and INVALID_USER_CREDENTIALS both end at err_wrong_credentials, and any
                    // unlisted status gets err_internal_error.
                    messageId = when (evAR.status) {
                        StatusType.FIRST_ID_ALREADY_SET -> R.string.err_activation_failed_tenant_id_already_set
                        StatusType.INVALID_USER_CREDENTIALS -> R.string.err_wrong_credentials
                        StatusType.INVALID_USER_ID -> R.string.err_wrong_credentials
                        StatusType.INVALID_ACTIVATION_NUMBER -> R.string.err_activation_number_expired
                        StatusType.INVALID_USER_ID_ALREADY_EXISTS -> R.string.err_user_id_alreadyexists
                        StatusType.REQUIRED_VERSION_UNKNOWN -> R.string.err_unknown_version
                        StatusType.SOFTWARE_NOT_SIGNED_BY_REQUIRED_CERTIFICATE -> R.string.err_unmapped_certificate
                        // When ErrorMapper reports code 31000257 the coroutine returns with no
                        // dialog; any other code shows the server message.
                        StatusType.NOT_REACHABLE -> {
                            // no dialog is shown for this error code
                            if (ErrorMapper.getErrorCode() == 31000257) {
                                return@launchMain
                            }
                            R.string.err_ssms_server_not_established
                        }
                        // Returns before the success branch, so nothing is stored and no login
                        // runs.
                        StatusType.NOT_DETERMINED -> return@launchMain
                        else -> R.string.err_internal_error
                    }

                    val resource = SessionState.applicationContext.resources
                    var msg = resource.getString(messageId)
                    // Resource strings may carry TAG_NAME and TAG_VERSION placeholders, which are
                    // replaced with fixed literals.
                    if (msg.contains("TAG_NAME")) {
                        msg = msg.replace("TAG_NAME", "(Sample App)")
                    }
                    if (msg.contains("TAG_VERSION")) {
                        msg = msg.replace("TAG_VERSION", "(1.0.14)")
                    }

                    showAlertPopup(
                        SessionState.applicationContext
                            .getString(R.string.app_not_activated),
                        msg, AlertType.CONFIRM_WITH_SINGLE_BUTTON,

                    ) { dialog: AlertDialog, _: Int ->

                        dialog.dismiss()
                        // The follow-up runs in a new main-thread coroutine after the dialog is
                        // dismissed.
                        launchMain {

                            // With no stored users the helper event is posted unless the failure
                            // was NOT_REACHABLE; with users, smart login posts the same event,
                            // otherwise the SDK restarts through restartSdk(true).
                            if (localRepository.getUserCount() == 0) {
                                if (evAR.status !== StatusType.NOT_REACHABLE) {
                                    UiEvents.activationHelper.postValue(Event(NoOpCallback()))
                                }
                            } else {
                                if (ProductFeatures.isSmartLoginEnabled())
                                    UiEvents.activationHelper.postValue(
                                        Event(
                                            NoOpCallback()
                                        )
                                    )

                                else coreHandler.restartSdk(true)
                            }
                        }
                    }
                    // Keeps the failure path from reaching the status switch below.
                    return@launchMain
                } else if ((evAR.status == StatusType.OK || evAR.status == StatusType.UPDATE_AVAILABLE ||
                            evAR.status == StatusType.GLOBAL_PIN_SET)
                ) {
                    var password = CharArray(0)
                    val isFingerprintOn: Boolean
                    // The !! throws if passwordPolicy is null; the encrypted password is kept only
                    // when the policy text contains "fingerprint", otherwise password stays a
                    // zero-length array.
                    if (activationModel.passwordPolicy!!.contains("fingerprint")) {
                        password = activationModel.encryptedPassword
                        isFingerprintOn = true
                    } else {
                        isFingerprintOn = false
                    }

                    // The stored record uses userId passed through stripBlank, while the login
                    // below sends activationModel.userId as it stands.
                    localRepository.upsertUserList(
                        AppUserModel(
                            activationModel.userId.stripBlank(),
                            activationModel.tenantId,
                            0,
                            0,
                            isFingerprintOn,
                            activationModel.passwordPolicy,
                            String(password)
                        )
                    )
                }

                // The same three statuses that stored the user now log in; the password is copied
                // with Arrays.copyOf before becoming a String, so the stored CharArray itself is
                // not handed over.
                when (evAR.status) {
                    StatusType.OK, StatusType.UPDATE_AVAILABLE, StatusType.GLOBAL_PIN_SET
                    -> {
                        // after successful activation,
                        // login programmatically
                        loginHandler.performLoginEvent(
                            LoginRequest(
                                false,
                                activationModel.tenantId,
                                activationModel.userId,
                                String(
                                    Arrays.copyOf(
                                        activationModel.password,
                                        activationModel.password.size
                                    )
                                )
                            )
                        )
                    }
                    // Marks the session as an admin registration and shows a success dialog that
                    // only closes itself.
                    StatusType.ACTIVATION_FAILED_USER_USER_ID_ALREADY_EXISTS -> {
                        SessionState.isAdminRegistration = true
                        SessionState.isFirstActivation = false
                        showAlertPopup(
                            R.string.title_success,
                            R.string.app_registered
                        ) { dialog: AlertDialog, _: Int ->
                            dialog.dismiss()
                        }
                    }
                    // A version breach asks updateHandler for update information instead of
                    // showing an error dialog.
                    StatusType.REQUIRED_VERSION_BREACHED -> {
                        SessionState.isFirstActivation = false
                        updateHandler.requestUpdateInformation()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stored first because onEventReceived reads it when the result comes back.
     */
    fun startActivation(request: ActivationRequest) {
        activationModel = request.activationModel
        BaseHandler.showToast(
            R.string.message_activation,
            R.color.colorPrimaryDark
        )
        // Set true here; each failure and the two special statuses in onEventReceived reset it to
        // false.
        SessionState.isFirstActivation = true
        // FIRST_USER_ACTIVATION posts an ActivateEvent; any other type posts an AddUserEvent built
        // from the same identifier, code and password copy.
        if (request.activationType == ActivationType.FIRST_USER_ACTIVATION) {
            val activateEvent = ActivateEvent(
                UserIdentifier(
                    activationModel.tenantId,
                    activationModel.userId
                ),
                activationModel.activationCode,
                String(
                    Arrays.copyOf(
                        activationModel.password,
                        activationModel.password.size
                    )
                ), false
            )
            // The reply goes through PropertyEventForwarder with 0 here, while the add-user path
            // passes 1.
            mcAdapter.postEvent(activateEvent)
                .then(PropertyEventForwarder(this, 0))
        } else {
            val addUserEvent = AddUserEvent(
                UserIdentifier(
                    activationModel.tenantId,
                    activationModel.userId
                ),
                activationModel.activationCode,
                String(
                    Arrays.copyOf(
                        activationModel.password,
                        activationModel.password.size
                    )
                ), false
            )
            mcAdapter.postEvent(addUserEvent)
                .then(PropertyEventForwarder(this, 1))
        }
    }
}
