/*
 * Holds the state of the login screen: tenant and user ID seeded from UserIdentifier, the entered
 * password, and flags for the back and fingerprint buttons. LocalRepository calls for
 * failed-attempt counts and the stored user model run on viewModelScope. Their results are exposed
 * as read-only StateFlows, alongside biometric results. performLogin forwards a LoginRequest to
 * LoginHandler only when the network is up, and cancelLogin unregisters the login listener only if
 * markLoginClicked has not been called.
 */
package com.selrira.viewmodels

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selrira.R
import com.selrira.core.fingerprint.AuthResult
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.LoginHandler
import com.selrira.mcHandlers.LoginRequest
import com.selrira.services.LocalRepository
import com.selrira.utils.NetworkUtil
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import com.rengwuxian.materialedittext.MaterialEditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.activation.AppUserModel
import app.activation.DeleteUserModel
import com.selrira.interfaces.RouterInterface as Router

class LoginViewModel(
    isShowBack: Boolean,
    val coreHandler: CoreHandler,
    val loginHandler: LoginHandler,
    internal val userIdentifier: UserIdentifier,
    val localRepository: LocalRepository
) : BaseViewModel() {

    /**
     * Set by markLoginClicked and read by cancelLogin, so a started login keeps its listener
     * registered.
     */
    private var isLoginClicked = false
    val tenantId = ObservableField<String>(userIdentifier.tenantId)
    val userId = ObservableField<String>(userIdentifier.userId)
    val password = MutableLiveData<String>()
    val showBack = ObservableBoolean(isShowBack)
    val showFingerPrint = ObservableBoolean(false)
    private var isPassVisible = false
    val isAuthenticateLogin: Boolean

    init {
        // Fixed at construction from a preference keyed by "IsErrorOnDevActivation_" plus the user
        // ID. Later preference changes are not seen by this instance.
        isAuthenticateLogin =
            PreferencesStore.getBoolean("IsErrorOnDevActivation_" + userIdentifier.userId)
    }

    fun setFailureAttempt() {
        viewModelScope.launch {
            // Writes a failed-attempt count of 5 for this user, not an increment.
            localRepository.setFailedAttempt(userIdentifier.userId, 5)
        }
    }

    suspend fun getLocalUser() = localRepository.getFailureAttempt(userIdentifier.userId)

    lateinit var fingerprintHelper: FingerprintAuthenticator
    /**
     * Lets callers check whether the lateinit fingerprintHelper has been assigned, so they can
     * avoid the exception that reading it unassigned throws.
     */
    val hasFingerprintHelper get() = ::fingerprintHelper.isInitialized

    val biometricEventWrapper
        get() = _biometricEvent.asStateFlow()
    /**
     * Starts as null. Because StateFlow skips a value equal to its current one, emitting an equal
     * AuthResult twice in a row reaches collectors only once.
     */
    internal val _biometricEvent: MutableStateFlow<AuthResult?> =
        MutableStateFlow(null)

    fun emitBiometricEvent(result: AuthResult) {
        viewModelScope.launch {
            _biometricEvent.emit(result)
        }
    }

    lateinit var router: Router

    val userModelFlowWrapper
        get() = _userModel.asStateFlow()
    /**
     * null until getUserModel or updateUserModel emits. The same equal-value skipping of StateFlow
     * applies here.
     */
    internal val _userModel: MutableStateFlow<AppUserModel?> = MutableStateFlow(null)

    fun getUserModel() {
        viewModelScope.launch {
            _userModel.emit(localRepository.getUserById(userIdentifier.userId))
        }
    }

    fun incrementFailedAttempt() {
        viewModelScope.launch {
            localRepository.incrementFailedAttempt(userIdentifier.userId)
        }
    }

    fun cancelLogin() {
        if (!isLoginClicked)
            // After markLoginClicked the listener is kept, so a pending login result is still
            // delivered.
            loginHandler.unregisterListener()
    }

    fun onPasswordVisibilityClick(view: View) {
        // The clicked view is the eye icon; the PIN field sits beside it.
        isPassVisible = togglePasswordVisibility(view, (view.parent as View).findViewById<MaterialEditText>(R.id.passwordET), isPassVisible)
    }

    // Mark login as clicked
    fun markLoginClicked() {
        isLoginClicked = true
    }

    // Update user model
    fun updateUserModel(model: AppUserModel) {
        viewModelScope.launch {
            _userModel.emit(model)
        }
    }

    var currentUserModel: AppUserModel? = null

    // Requests deletion of the entered user (forgot PIN)
    fun login() {
        val deleteUserModel = DeleteUserModel(
            isForgotPin = true,
            userIdentifier = UserIdentifier(tenantId.get(), userId.get())
        )
        coreHandler.deleteUser(deleteUserModel, null)
    }

    fun performLogin(password: String) {
        // When offline, no request is built and onNetworkDown handles the case instead.
        if (NetworkUtil.getInstance().getCurrentNetworkStatus(SessionState.applicationContext)
                .isConnected()
        ) {
            val loginRequest = LoginRequest(
                isShowProgress = true, tenantId = "${tenantId.get()}",
                userId = "${userId.get()}", pin = password
            )
            loginHandler.performLoginEvent(loginRequest)
        } else {
            onNetworkDown()
        }
    }

}
