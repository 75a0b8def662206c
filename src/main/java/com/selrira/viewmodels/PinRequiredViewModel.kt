/*
 * Drives the PIN confirmation step of a transaction for one user. A PIN is sent to the transaction
 * handler as OK only while the network is connected, and a cancel sends CANCEL with an empty PIN.
 * Biometric results and the stored user model reach the screen through shared flows without
 * replay, so only active collectors receive them. Fingerprint and idle-timer support are set up
 * late by initFingerprint and startTimer. stopFingerprintAndTimer undoes both and clears the
 * session's transaction flags.
 */
package com.selrira.viewmodels

import android.content.Context
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.selrira.R
import com.selrira.core.fingerprint.AuthResult
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.TransactionHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.DialogManager
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.NetworkUtil
import com.selrira.utils.SessionState
import com.selrira.views.transactionviews.PinRequiredFragment
import com.selrira.wrapper.events.ConfirmationType
import com.selrira.wrapper.events.UserIdentifier
import com.rengwuxian.materialedittext.MaterialEditText
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.activation.AppUserModel
import com.selrira.utils.NetworkState

class PinRequiredViewModel(
    private val transactionHandler: TransactionHandler,
    internal val userIdentifier: UserIdentifier,
    val coreHandler: CoreHandler,
    internal val localRepository: LocalRepository
) : BaseViewModel() {

    private var isPassVisible: Boolean = false
    var currentUserModel: AppUserModel? = null
    /**
     * Set by startTimer. stopFingerprintAndTimer detaches it only when it has been set.
     */
    private lateinit var timerAddOnPropertyChanged: Observable.OnPropertyChangedCallback
    val userId = ObservableField(userIdentifier.userId)
    val pin = ObservableField("")
    val fingerprintEnabled = ObservableBoolean(false)

    /**
     * Stays unset if initFingerprint hits one of its caught exceptions. Cancel calls check
     * isInitialized before using it.
     */
    private lateinit var fingerprintHelper: FingerprintAuthenticator

    /**
     * No replay buffer, so a user model emitted before the screen collects is lost.
     */
    internal val _userModel = MutableSharedFlow<AppUserModel?>()

    val userModel get() = _userModel.asSharedFlow()


    internal val _biometricEvent = MutableSharedFlow<AuthResult>()

    val biometricEvent get() = _biometricEvent.asSharedFlow()


    /**
     * Suspends, so the caller supplies the coroutine.
     */
    suspend fun loadLocalUser() = localRepository.getFailureAttempt(userIdentifier.userId)

    fun getUserModel() {
        viewModelScope.launch { _userModel.emit(localRepository.getUserById(userIdentifier.userId)) }
    }

    fun incrementFailedAttempt() {
        viewModelScope.launch { localRepository.incrementFailedAttempt(userIdentifier.userId) }
    }


    fun cancelTransaction() {
        // Clears any activation code carried over from the transaction before the cancellation is
        // sent.
        SessionState.activationCodeFromTransaction = ""
        transactionHandler.sendPinProvided(ConfirmationType.CANCEL, "")
    }

    /**
     * Can run before either init method, because each part is skipped when its lateinit field is
     * unset.
     */
    fun stopFingerprintAndTimer() {
        if (::fingerprintHelper.isInitialized) fingerprintHelper.cancelAuthentication()
        SessionState.isTransactionInQueue = false
        SessionState.isTransactionScreenShowing = false
        if (::timerAddOnPropertyChanged.isInitialized) {
            IdleTimeoutManager.timeRemaining.removeOnPropertyChangedCallback(timerAddOnPropertyChanged)
        }
    }

    fun authenticateWithFingerprint(appUserModel: AppUserModel) {
        // Returns without prompting while a progress dialog or an alert is showing.
        if (DialogManager.isProgressShowing() ||
            DialogManager.isAlertShowing()
        ) return

        val authCallback = PinResetCallback(this, appUserModel)
        // The password chars are turned into a String and handed to the authenticator together
        // with a callback that holds this ViewModel and the user model.
        val password: String = appUserModel.getPasswordChars().concatToString()
        if (::fingerprintHelper.isInitialized) fingerprintHelper.authenticate(authCallback, password)
    }

    fun onNetworkStateChanged(networkState: NetworkState) {
        // A disconnect seen earlier, no current connection, or a network switch each cancels any
        // fingerprint prompt and leads to an SDK restart.
        if (networkState.isDisconnectedOnce() || !networkState.isConnected() || networkState.isSwitched()
        ) {
            if (::fingerprintHelper.isInitialized) fingerprintHelper.cancelAuthentication()
            dismissToast()
            if (!"Demo App".equals("smartLogin", ignoreCase = true)) {
                showAlertPopup(
                    titleId = R.string.title_no_network,
                    messageId = R.string.no_network_logout,
                    positiveCallback = { _, _ ->
                        coreHandler.restartSdk(true)
                    }
                )
            } else {
                coreHandler.restartSdk(true)
            }
            // Clearing these one-shot flags after handling stops the same disconnect or switch
            // from triggering again on the next state change.
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }
        // Checked separately from the block above, so a switched but connected state both restarts
        // and calls resetPopupAndToast.
        if (networkState.isConnected()) {
            resetPopupAndToast()
        }
    }

    fun cancelFingerprint() {
        if (::fingerprintHelper.isInitialized) fingerprintHelper.cancelAuthentication()
    }

    fun togglePasswordVisibility(view: View, editText: MaterialEditText) {
        // Stores the visibility returned by the base helper, so the next tap flips it back.
        isPassVisible = togglePasswordVisibility(view, editText,isPassVisible)
    }

    fun logout() {
        coreHandler.restartSdk()
    }

    fun setFailureAttempt() {
        // Writes a fixed count of 5 rather than adding one as incrementFailedAttempt does.
        val failureAttempts = 5
        viewModelScope.launch { localRepository.setFailedAttempt(userIdentifier.userId, failureAttempts) }
    }

    fun initFingerprint(fragment: Fragment, context: Context) {
        try {
            // The cast requires a PinRequiredFragment. Any other fragment throws
            // ClassCastException, which none of the catches below handles. The caught keystore,
            // certificate and IO errors leave fingerprintHelper unset.
            fingerprintHelper = FingerprintAuthenticator(
                fragment as PinRequiredFragment,
                context,
                MainThreadExecutor
            )
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun updateUserModel(appUserModel: AppUserModel) {
        viewModelScope.launch { localRepository.upsertUserList(appUserModel) }
    }

    fun startTimer(view: View) {
        // Call once for each stop. The field holds only the latest callback, and
        // stopFingerprintAndTimer removes only that one.
        timerAddOnPropertyChanged = AccessibilityCallback(view, this)
        IdleTimeoutManager.timeRemaining.addOnPropertyChangedCallback(timerAddOnPropertyChanged)
    }

    fun confirmPin(enteredPin: String) {
        // Reads the live network status at send time rather than the last NetworkState passed to
        // onNetworkStateChanged.
        val isConnected = NetworkUtil.getInstance().getCurrentNetworkStatus(SessionState.applicationContext).isConnected()
        if(isConnected)
            transactionHandler.sendPinProvided(ConfirmationType.OK, enteredPin)
        else
            onNetworkDown()
    }

    fun emitBiometricEvent(authenticatorResult: AuthResult) {
        // Launched in viewModelScope because emit suspends while collectors are still taking the
        // value.
        viewModelScope.launch { _biometricEvent.emit(authenticatorResult) }
    }
}
