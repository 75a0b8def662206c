/*
 * Runs the change-PIN form. initializeView puts validation rules and focus, text and editor
 * listeners on the three fields of binding, and a validate call reports back through
 * onValidationSucceeded or onValidationFailed. On success both PINs are copied out of the fields
 * as char arrays. They then either go to the fingerprint authenticator, whose
 * ChangePinFingerprintCallback saves them later, or are saved directly. Both routes end in
 * sendUserUpdate with the changed userModel. Network loss and fingerprint cancellation stop any
 * running authentication and show a popup. The wrong-PIN callback registered in initializeView
 * stays on the shared UiEvents object until unregisterWrongPinObserver is called.
 */
package com.selrira.viewmodels

import android.content.Context
import android.text.GetChars
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activation.AppUserModel
import com.selrira.utils.NetworkState
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.NoActionModeCallback
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.databinding.ChangePasswordBinding
import com.selrira.mcHandlers.ChangePinHandler
import com.selrira.mcHandlers.ChangePinRequest
import com.selrira.mcHandlers.CoreHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.SysUtils
import com.selrira.utils.CustomQuickRule.ValidType
import com.selrira.utils.NetworkUtil
import com.selrira.utils.NullResultState
import com.selrira.utils.PasswordRule
import com.selrira.utils.PasswordRules
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.views.ChangePinFragment
import com.selrira.wrapper.events.UserIdentifier
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import kotlinx.coroutines.launch
import com.selrira.interfaces.RouterInterface as Router
import androidx.core.content.ContextCompat
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * Drives the change-PIN screen. binding and userModel must be set before initializeView or any
 * validation callback runs, or the lateinit access throws. fingerprintHelper is used only once set.
 */
class ChangePinViewModel(
    private val changePinHandler: ChangePinHandler,
    internal val coreHandler: CoreHandler,
    internal val userIdentifier: UserIdentifier,
    internal val localRepository: LocalRepository,
) : BaseViewModel(), Validator.ValidationListener {
    lateinit var binding: ChangePasswordBinding
    lateinit var router: Router
    private lateinit var fingerprintHelper: FingerprintAuthenticator
    val currentPassword: MutableLiveData<String> = MutableLiveData()
    val password: MutableLiveData<String> = MutableLiveData()
    val confirmPassword: MutableLiveData<String> = MutableLiveData()
    /**
     * Visibility state for each field, flipped by the toggle methods below.
     */
    private var isPassVisible = false
    private var isConfirmPassVisible = false
    private var isNewPassVisible = false
    internal lateinit var userModel: AppUserModel
    private val validator = Validator(SessionState.applicationContext)
    private var isShowClearButton: Boolean = false
    /**
     * One instance is kept so that the same callback object can be removed again in
     * unregisterWrongPinObserver.
     */
    private val wrongPinObserverCallBack = LoadingStateCallback(this)

    fun initializeView() {
        // The load is launched and not awaited, so the setup below does not wait for it to finish.
        viewModelScope.launch { loadUserModel() }
        validator.setValidationListener(this)
        // The confirm field starts out neither clickable nor focusable.
        binding.confirmPasswordET.isClickable = false
        binding.confirmPasswordET.isFocusable = false
        binding.currentPasswordET.floatingLabelText =
            SessionState.applicationContext.getString(R.string.current_password)
        binding.passwordET.floatingLabelText = SessionState.applicationContext.resources
            .getString(R.string.create_password)
        binding.confirmPasswordET.floatingLabelText =
            SessionState.applicationContext.resources
                .getString(R.string.confirm_password)

        binding.currentPasswordET.setTransformationMethod(ConditionalMaskTransformation())
        binding.currentPasswordET.customSelectionActionModeCallback =
            NoActionModeCallback()
        binding.confirmPasswordET.setTransformationMethod(ConditionalMaskTransformation())
        binding.confirmPasswordET.customSelectionActionModeCallback =
            NoActionModeCallback()
        binding.passwordET.setTransformationMethod(ConditionalMaskTransformation())
        binding.passwordET.customSelectionActionModeCallback =
            NoActionModeCallback()

        if (ProductFeatures.isFinSignEnabled()) {
            binding.currentPasswordET.setShowClearButton(true)
            binding.passwordET.setShowClearButton(true)
            binding.confirmPasswordET.setShowClearButton(true)
        }

        // The current PIN is only checked for being non-empty; its correctness is not checked
        // here.
        validator.put(
            binding.currentPasswordET,
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_password_empty,
            ),
        )

        // Only the first entry of the initial rule list is checked, so that list must not be
        // empty. For example, [UNIQUE_CHAR, MIN_CHAR] adds the sequence rule, while [MIN_CHAR,
        // UNIQUE_CHAR] passes null in this slot.
        val passLengthMinRules =
            if (PasswordRules.getInitialValidationRules()[0] == ValidType.UNIQUE_CHAR) {
                PasswordRule(ValidType.UNIQUE_CHAR, R.string.err_password_sequence)
            } else {
                null
            }

        validator.put(
            binding.passwordET,
            passLengthMinRules,
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_password_empty,
            ),
            if (PasswordRules.getInitialValidationRules().contains(ValidType.MIN_SPECIAL_CHAR)) {
                PasswordRule(
                    ValidType.MIN_SPECIAL_CHAR,
                    R.string.err_password_special_case,
                )
            } else {
                null
            },
            PasswordRule(
                ValidType.MIN_CHAR,
                R.string.err_password_length,
            ),
            PasswordRule(
                ValidType.MIN_UPPER_CASE,
                R.string.err_password_uppercase,
            ),
            PasswordRule(
                ValidType.MIN_LOWER_CASE,
                R.string.err_password_lowercase,
            ),
            PasswordRule(
                ValidType.MIN_NUMERIC,
                R.string.err_password_numeric,
            ),
            PasswordRule(
                ValidType.MAX_CHAR,
                R.string.err_password_length_max,
            ),
            PasswordRule(
                ValidType.SECURE_PIN,
                R.string.blacklist_pin,
                SessionState.applicationContext,
            ),
        )

        // The confirm field passes only when its text equals passwordET.
        validator.put(
            binding.confirmPasswordET,
            PasswordRule(
                ValidType.EQUAL,
                R.string.err_password_mismatch,
                binding.passwordET,
            ),
        )

        // The second argument differs per field: 0 for the new PIN, 1 for the current PIN, 2 for
        // the confirmation.
        binding.passwordET.onFocusChangeListener =
            FocusChangeListener(this, 0)
        binding.currentPasswordET.onFocusChangeListener =
            FocusChangeListener(this, 1)
        binding.confirmPasswordET.onFocusChangeListener =
            FocusChangeListener(this, 2)
        if ("Demo Wallet".contains("Security") || "Demo Wallet".contains("FinSign")) {
            binding.currentPasswordET.addTextChangedListener(CurrentPinTextWatcher(this))
        }
        binding.passwordET.addTextChangedListener(ChangePinTextWatcher(this))
        binding.confirmPasswordET.addTextChangedListener(ConfirmPasswordTextWatcher(this))
        // Only the confirm field reacts to editor actions; see onEditorAction for which actions
        // start validation.
        binding.confirmPasswordET.setOnEditorActionListener(EditorActionListener(this, 1))

        if (isShowClearButton) {
            binding.currentPasswordET.setShowClearButton(isShowClearButton)
            binding.passwordET.setShowClearButton(isShowClearButton)
            binding.confirmPasswordET.setShowClearButton(isShowClearButton)
        }
        // UiEvents.wrongPinObserver is a shared object, so this view model stays referenced from
        // it until unregisterWrongPinObserver runs.
        UiEvents.wrongPinObserver.addOnPropertyChangedCallback(wrongPinObserverCallBack)
    }

    fun unregisterWrongPinObserver() {
        UiEvents.wrongPinObserver.removeOnPropertyChangedCallback(wrongPinObserverCallBack)
    }

    /**
     * The first block runs on a network switch, no connection, or an earlier drop. The second
     * block runs whenever connected. A switched but connected state runs both in one call.
     */
    fun onNetworkStateChanged(networkState: NetworkState) {
        if (networkState.isSwitched() || (!networkState.isConnected() || networkState.isDisconnectedOnce())) {
            // The helper may never have been set if initFingerprintHelper failed or was not
            // called, so it is checked first.
            if (::fingerprintHelper.isInitialized) fingerprintHelper.cancelAuthentication()
            dismissToast()
            if (!"Demo Wallet".contains("smartLogin")) {
                showAlertPopup(
                    R.string.title_no_network,
                    R.string.no_network_logout,
                    positiveCallback = ChangePinViewModelRestartSdk(this),
                )
            } else {
                coreHandler.restartSdk(true)
            }
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }
        if (networkState.isConnected()) {
            resetPopupAndToast()
            // Any text typed before the network change is cleared once the connection is back.
            clearPasswordFields()
        }
    }

    fun onFingerprintCancelled() {
        if (::fingerprintHelper.isInitialized) fingerprintHelper.cancelAuthentication()
        // The popup is suppressed when a runtime error has already been flagged in SessionState.
        if (!SessionState.isRuntimeErrorOccurred) {
            UiEvents.showPopUp(NullResultState.INSTANCE)
        }
    }

    fun toggleCurrentPasswordVisibility(view: View?) {
        // The returned value is stored as the new state. A null view throws at the non-null
        // assertion.
        isPassVisible = setPasswordVisibility(view!!, binding.currentPasswordET, isPassVisible, false)
    }

    fun toggleNewPasswordVisibility(view: View?) {
        isNewPassVisible = setPasswordVisibility(view!!, binding.passwordET, isNewPassVisible, false)
    }

    fun toggleConfirmPasswordVisibility(view: View?) {
        isConfirmPassVisible = setPasswordVisibility(view!!, binding.confirmPasswordET, isConfirmPassVisible, false)
    }

    /**
     * All three fields are emptied. The black error colour is restored only under the Security or
     * SmartLogin feature; otherwise the red set by onValidationFailed stays.
     */
    fun clearPasswordFields() {
        binding.confirmPasswordET.setText("")
        binding.currentPasswordET.setText("")
        binding.passwordET.setText("")
        if (ProductFeatures.isSecurityEnabled() || ProductFeatures.isSmartLoginEnabled()) {
            binding.currentPasswordET.setErrorColor(
                ContextCompat.getColor(
                    SessionState.applicationContext,
                    R.color.colorBlack,
                ),
            )
            binding.passwordET.setErrorColor(
                ContextCompat.getColor(
                    SessionState.applicationContext,
                    R.color.colorBlack,
                ),
            )
            binding.confirmPasswordET.setErrorColor(
                ContextCompat.getColor(
                    SessionState.applicationContext,
                    R.color.colorBlack,
                ),
            )
        }
    }

    /**
     * If the helper's constructor throws one of the caught exceptions, fingerprintHelper stays
     * unset. onValidationSucceeded, onNetworkStateChanged and onFingerprintCancelled then skip
     * fingerprint use. A fragment that is
     * not a ChangePinFragment throws ClassCastException, which is not caught.
     */
    fun initFingerprintHelper(
        fragment: Fragment,
        context: Context,
    ) {
        try {
            fingerprintHelper = FingerprintAuthenticator(fragment as ChangePinFragment, context, MainThreadExecutor)
        } catch (certificateException: CertificateException) {
            certificateException.printStackTrace()
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace()
        } catch (keyStoreException: KeyStoreException) {
            keyStoreException.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
    }

    /**
     * All three fields turn red even when only one of them failed.
     */
    override fun onValidationFailed(validationErrors: MutableList<ValidationError>?) {
        binding.currentPasswordET.setErrorColor(
            ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.colorRed,
            ),
        )
        binding.passwordET.setErrorColor(
            ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.colorRed,
            ),
        )
        binding.confirmPasswordET.setErrorColor(
            ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.colorRed,
            ),
        )
        // A null list throws here. Each error carries the combined messages of every rule that
        // failed for its view.
        for (error in validationErrors!!) {
            val view = error.getView()
            val message =
                error.getCollatedErrorMessage(SessionState.applicationContext)
            when (view) {
                is EditText -> {
                    view.error = message
                    view.announceForAccessibility(message)
                }
                else -> {
                    Toast.makeText(
                        SessionState.applicationContext,
                        message,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }
    }

    /**
     * The result arrives through onValidationSucceeded or onValidationFailed, which only happens
     * after initializeView has registered this listener.
     */
    fun validateForm() {
        validator.validate()
    }

    override fun onValidationSucceeded() {
        // The text is copied straight from the Editable into char arrays sized by the field
        // length, so the PIN is not built as a String at this step.
        val passwordLength = binding.passwordET.length()
        val password = CharArray(passwordLength)
        val passwordText: GetChars? = binding.passwordET.text
        passwordText!!.getChars(0, passwordLength, password, 0)
        val currentPasswordLength = binding.currentPasswordET.length()
        val currentPassword = CharArray(currentPasswordLength)
        val currentPasswordText: GetChars? = binding.currentPasswordET.text
        currentPasswordText!!.getChars(0, currentPasswordLength, currentPassword, 0)
        // Fingerprint encryption is used only when the helper exists, the hardware is available
        // and the user has fingerprint turned on. In every other case the normalized PINs are
        // saved directly.
        if (::fingerprintHelper.isInitialized && fingerprintHelper.isHardwareAvailable()) {
            if (userModel.isFingerprintEnabled) {
                // The callback takes ownership of both arrays and wipes them after the prompt
                // result. The new PIN is also passed as a String for encryption.
                fingerprintHelper.authenticateAndEncrypt(
                    ChangePinFingerprintCallback(
                        this,
                        password,
                        currentPassword,
                    ),
                    password.copyOf().concatToString(),
                )
            } else {
                password.let { saveNewPassword(SysUtils.normalizeChars(currentPassword), SysUtils.normalizeChars(it)) }
            }
        } else {
            password.let { saveNewPassword(SysUtils.normalizeChars(currentPassword), SysUtils.normalizeChars(it)) }
        }
        // The fields are cleared at once, even on the fingerprint path. This does not affect the
        // pending save because the PINs were already copied into the arrays.
        clearPasswordFields()
        binding.passwordET.error = null
        binding.confirmPasswordET.error = null
        binding.currentPasswordET.error = null
    }

    fun sendUserUpdate(user: AppUserModel) {
        // The request is built from the given user model.
        changePinHandler.startChangePin(ChangePinRequest(true, userModel = user), null)
    }

    /**
     * The arrays are stored by reference in userModel, so callers must not wipe what they pass.
     * The new PIN is turned into a String and the policy is set to "password".
     */
    fun saveNewPassword(
        oldPassword: CharArray,
        password: CharArray,
    ) {
        with(userModel) {
            this.oldPassword = oldPassword
            this.password = password.concatToString()
            passwordPolicy = "password"
        }
        sendUserUpdate(userModel)
    }

    fun onEditorAction(
        actionId: Int,
        event: KeyEvent?,
    ) {
        // Validation starts on a hardware Enter key event or on the IME Done action. For example,
        // actionId IME_ACTION_DONE with a null event still validates.
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            validator.validate()
        }
    }
}
