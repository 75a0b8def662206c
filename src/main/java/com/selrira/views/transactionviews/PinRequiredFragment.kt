/*
 * Gates a transaction behind a password entry, with biometric login offered as an alternative. The
 * view model is built by Koin from the UserIdentifier in the fragment arguments, and a Saripaar
 * validator checks the field before the PIN is passed to confirmPin. A user-model flow decides
 * whether fingerprint login is available and schedules an automatic prompt. A biometric-event flow
 * then either confirms with the stored password, shows alerts, or switches to a lock icon.
 * onResume starts the transaction and may schedule the prompt, onPause drops any pending prompt
 * and cancels fingerprint, and onDestroyView stops fingerprint and the timer.
 */
package com.selrira.views.transactionviews

import app.activation.AppToAppDataModel
import app.activation.AppUserModel
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.selrira.R
import com.selrira.adapters.MultiClickListener
import com.selrira.core.UiEvents
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.NoActionModeCallback
import com.selrira.core.fingerprint.AuthError
import com.selrira.core.fingerprint.BiometricChanged
import com.selrira.core.fingerprint.CryptoError
import com.selrira.core.fingerprint.FingerprintCancelEvent
import com.selrira.core.fingerprint.LoginSuccess
import com.selrira.databinding.FingerprintPasswordBinding
import com.selrira.utils.CustomQuickRule
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.PasswordRule
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.clearTexts
import com.selrira.utils.isValid
import com.selrira.utils.setPasswordField
import com.selrira.viewmodels.BaseViewModel
import com.selrira.viewmodels.PinRequiredViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.ValidationError
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.fragment.model.HomeFragmentModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper

/**
 * Registers itself as the Saripaar listener, so every validator.validate() call ends in either
 * onValidationFailed or onValidationSucceeded.
 */
class PinRequiredFragment : BaseFragment(), Validator.ValidationListener {

    /**
     * Assigned in onCreateView and read from onViewCreated onward; any access before inflation
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FingerprintPasswordBinding

    /**
     * Created lazily on first access, with the serialized UserIdentifier from the arguments. API
     * 33 and later use the typed getSerializable overload. If the arguments are absent, null is
     * still passed as the parameter.
     */
    val pinRequiredViewModel: PinRequiredViewModel by viewModel {
        val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "UserIdentifier", UserIdentifier::class.java
            )
        } else {
            arguments?.getSerializable("UserIdentifier")
        }
        parametersOf(bundle)
    }

    /**
     * Set when a delayed prompt is scheduled, so onResume does not queue a second one. It is
     * cleared in onPause and on every non-null biometric event.
     */
    private var isBiometricPromptShown = false
    /**
     * Holds no rules until onViewCreated registers the NOT_EMPTY rule on the password field.
     */
    private val validator: Validator = Validator(this)
    /**
     * Bound to the main looper, so the delayed authentication runs on the UI thread. onPause can
     * remove a pending prompt with removeCallbacksAndMessages(null).
     */
    private val promptHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_pin_required, container, false
        )
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tied to the view lifecycle, matching startTimer and initFingerprint in onViewCreated.
        pinRequiredViewModel.stopFingerprintAndTimer()
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared and the pending 500 ms prompt removed, so no prompt opens while
        // paused and the next onResume can schedule a fresh one.
        isBiometricPromptShown = false
        promptHandler.removeCallbacksAndMessages(null)
        onTransactionEnd()
        pinRequiredViewModel.cancelFingerprint()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onTransactionEnd in onPause, so each visible period brackets one start and
        // end call.
        onTransactionStart()
        SessionState.isTransactionScreenShowing = true
        // On the first resume the user model may not have arrived yet; checkFingerprintLogin then
        // does nothing, and the userModel collector calls it again later.
        if (!isBiometricPromptShown) checkFingerprintLogin()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        showValidationErrors(errors)
    }

    override fun onValidationSucceeded() {
        // The PIN is read from the view model's pin field rather than from the EditText. The field
        // is cleared only after confirmPin has been called.
        pinRequiredViewModel.confirmPin(
            pinRequiredViewModel.pin.get().toString()
        )
        clearTexts(binding.passwordET)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(pinRequiredViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        view.announceForAccessibility(
            SessionState.applicationContext.getString(R.string.access_transaction_login_screen)
        )

        // Starts loading the user model that the userModel collector below receives; fingerprint
        // state stays unset until that value is non-null.
        pinRequiredViewModel.getUserModel()
        pinRequiredViewModel.initFingerprint(
            this,
            requireContext()
        )

        val passwordET = binding.passwordET
        validator.setValidationListener(this)
        // Masks the input and replaces the selection action-mode callback on the password field.
        passwordET.transformationMethod = ConditionalMaskTransformation()
        passwordET.setCustomSelectionActionModeCallback(NoActionModeCallback())
        passwordET.setFloatingLabelText(SessionState.applicationContext.resources.getString(R.string.enter_password))
        // These feature flags change only the clear button and the button colours, not the login
        // logic.
        if (ProductFeatures.isFinSignEnabled()) {
            passwordET.setShowClearButton(true)
        }
        if (ProductFeatures.isSecurityEnabled()) {
            binding.btnNext.backgroundTintList =
                SessionState.applicationContext.getColorStateList(R.color.colorGreen)
            binding.cancel.backgroundTintList =
                SessionState.applicationContext.getColorStateList(R.color.colorRed)
            binding.cancel.setTextColor(
                ContextCompat.getColor(
                    SessionState.applicationContext, R.color.colorWhite
                )
            )
        }
        // The timer is stopped again in onDestroyView and in cancelTransaction.
        pinRequiredViewModel.startTimer(binding.timerProgressbar)
        var device = ""
        val regex = "%(.*?)%".toRegex().find("")
        if (regex != null) {
            val value = regex.groups[1]?.value
            if (value != null && value.isNotEmpty()) {
                device = value
            }
        }
        if (device != "") {
            if (device == "app2app") {
                val appToAppDataModel = AppToAppDataModel("", 0, "", "", "", true)
                SessionState.appToAppDataModel = appToAppDataModel
            }
        } else if (SessionState.isAppLaunchedFromAnotherApp && SessionState.appToAppDataModel == null) {
            val appToAppDataModel = AppToAppDataModel("", 0, "", "", "", true)
            SessionState.appToAppDataModel = appToAppDataModel
        }
        // The only rule: an empty field fails validation and shows err_password_empty through
        // onValidationFailed.
        validator.put(
            passwordET, PasswordRule(CustomQuickRule.ValidType.NOT_EMPTY, R.string.err_password_empty))
        // Always returns true, so every editor action is consumed. For example, an IME Next action
        // is swallowed without triggering validation.
        passwordET.setOnEditorActionListener { _, actionId, event ->
            onPasswordEditorAction(actionId, event)
            true
        }
        // Collects while the fragment lifecycle is at least STARTED. Null models are skipped; each
        // non-null one is stored, toggles fingerprint availability, and may schedule a prompt.
        viewLifecycleOwner.lifecycleScope.launch {
            pinRequiredViewModel.userModel.flowWithLifecycle(lifecycle)
                .collectLatest {
                    it?.let {
                        pinRequiredViewModel.currentUserModel = it
                        updateLoginState(it)
                        checkFingerprintLogin()
                    }
                }
        }
        // Each navigateBack event is consumed once; only a true value navigates to the home screen
        // for the logged-in user.
        viewLifecycleOwner.lifecycleScope.launch {
            navigateBack.observe(viewLifecycleOwner) { event ->
                event.consumeContent()?.let {
                    if (it) {
                        val userIdentifier = SessionState.getLoggedInUser()
                        val model =
                            HomeFragmentModel(userIdentifier)
                        UiEvents.postFragmentNavigation(model)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null event first clears the prompt flag, so a later onResume may prompt
            // again whatever the outcome.
            pinRequiredViewModel.biometricEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                    if (null == it) return@collectLatest
                    resetBiometricPrompt()
                    when (it) {
                        is LoginSuccess -> {
                            // The stored password is converted to a char array, copied, and turned
                            // back into a String for confirmPin.
                            val charArray = it.userModel.password.toCharArray().copyOf()
                            pinRequiredViewModel.confirmPin(String(charArray))
                        }
                        is BiometricChanged -> {
                            // After the user confirms, the password field is reset on the model.
                            // The model is stored in session state and the view model, and
                            // fingerprint availability is recomputed from it.
                            BaseViewModel.showAlertPopup(
                                R.string.title_fingerprint_modified,
                                R.string.err_fingerprint_modified,
                                positiveCallback = { dialog, _ ->
                                    dialog.dismiss()
                                    val userModel = it.userModel
                                    userModel.setPasswordField()
                                    SessionState.appUserModel = userModel
                                    pinRequiredViewModel.updateUserModel(userModel)
                                    updateLoginState(userModel)
                                }
                            )
                        }
                        is AuthError -> {
                            when (it.errorCode) {
                                // The three cancel codes are dismissals by the user or system and
                                // change nothing.
                                BiometricPrompt.ERROR_CANCELED -> {}
                                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {}
                                BiometricPrompt.ERROR_USER_CANCELED -> {}
                                // If loadLocalUser() returns 0, only the lock icon is shown. Any
                                // other value records a failure and alerts first, and the lock
                                // icon appears when the alert is confirmed.
                                BiometricPrompt.ERROR_LOCKOUT -> {
                                    LoggerHolder.logger.log(pinRequiredViewModel.loadLocalUser().toString())
                                    if (pinRequiredViewModel.loadLocalUser() == 0) {
                                        showLockIcon()
                                    } else {
                                        pinRequiredViewModel.setFailureAttempt()
                                        BaseViewModel.showAlertPopup(
                                            R.string.title_fingerprint_failed,
                                            R.string.err_too_many_attempts,
                                            positiveCallback = { dialog, _ ->
                                                dialog.dismiss()
                                                showLockIcon()
                                            }
                                        )
                                    }
                                }
                                // Permanent lockout always records a failure and alerts before the
                                // lock icon is shown.
                                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                                    pinRequiredViewModel.setFailureAttempt()
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_failed,
                                        R.string.err_fingerprint_permanently_locked,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            showLockIcon()
                                        }
                                    )
                                }
                                // No enrolled biometrics is handled like BiometricChanged. It also
                                // clears isInCorrectPinFpLogin, reloads the user model and forces
                                // fingerprintEnabled observers to refresh.
                                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_modified,
                                        R.string.err_fingerprint_modified,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            val userModel = it.userModel
                                            userModel.setPasswordField()
                                            SessionState.appUserModel = userModel
                                            pinRequiredViewModel.updateUserModel(userModel)
                                            PreferencesStore.putBoolean("isInCorrectPinFpLogin", false)
                                            updateLoginState(userModel)
                                            pinRequiredViewModel.getUserModel()
                                            pinRequiredViewModel.fingerprintEnabled.notifyChange()
                                        }
                                    )
                                }
                                else -> {
                                    // Every other error counts as a failed attempt. When no
                                    // attempts remain an alert leads to the lock icon; otherwise
                                    // only ERROR_NO_DEVICE_CREDENTIAL shows the lock icon.
                                    pinRequiredViewModel.incrementFailedAttempt()
                                    if (!it.userModel.hasRemainingAttempts()) {
                                        BaseViewModel.showAlertPopup(
                                            R.string.title_fingerprint_failed,
                                            R.string.err_too_many_attempts,
                                            positiveCallback = { dialog, _ ->
                                                dialog.dismiss()
                                                showLockIcon()
                                            }
                                        )
                                    } else {
                                        if (it.errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL) {
                                            showLockIcon()
                                        }
                                    }
                                }
                            }
                        }
                        is CryptoError -> {}
                        is FingerprintCancelEvent -> {}
                    }
                }
        }
        binding.fingerPrintImageView.setOnClickListener(::onFingerPrintImageClicked)
        binding.eyePassImageview.setOnClickListener(
            MultiClickListener(
                target = pinRequiredViewModel,
                action = 6, payload = binding
            )
        )
        binding.cancel.setOnClickListener { cancelTransaction() }
        binding.btnNext.setOnClickListener { onSubmitClicked() }
        // Each network-state event is consumed once and forwarded to the view model.
        UiEvents.networkState.observe(viewLifecycleOwner, Observer {
            it.consumeContent()?.let { state -> pinRequiredViewModel.onNetworkStateChanged(state) }
        })
    }

    /**
     * Prompts only for a valid user with more than one unit of idle time left. With CMI enabled
     * the milliseconds are rounded to seconds: 1499 gives 1, so there is no prompt, while 1500
     * gives 2, so the prompt is scheduled. Otherwise timeRemaining is compared as it stands.
     */
    fun checkFingerprintLogin() {
        pinRequiredViewModel.currentUserModel?.let { userModel ->
            if (userModel.isValid()) {
                val remaining =
                    if (ProductFeatures.isCmiEnabled()) (IdleTimeoutManager.millisUntilFinishedValue
                        .get() / 1000.0).roundToInt()
                    else IdleTimeoutManager.timeRemaining
                        .get()
                if (remaining > 1) {
                    isBiometricPromptShown = true
                    // The 500 ms delay is cancelled by onPause. The early return skips the
                    // isInCorrectPinFpLogin handling below.
                    promptHandler.postDelayed({
                        pinRequiredViewModel.authenticateWithFingerprint(userModel)
                    }, 500)
                    return
                }
            }
            // Reached when no prompt was scheduled. If the flag is set, the user model's password
            // field is reset and stored, and the flag is cleared so this runs only once.
            if (PreferencesStore.getBoolean(
                    "isInCorrectPinFpLogin"
                )
            ) {
                userModel.setPasswordField()
                SessionState.appUserModel = userModel
                pinRequiredViewModel.updateUserModel(userModel)
                PreferencesStore.putBoolean("isInCorrectPinFpLogin", false)
                updateLoginState(userModel)
            }
        }
    }

    /**
     * A manual tap authenticates immediately, without the delay or the prompt flag, and only while
     * attempts remain and the user is valid.
     */
    private fun onFingerPrintImageClicked(view: View?) {
        val user = pinRequiredViewModel.currentUserModel
        user?.let {
            if (it.hasRemainingAttempts() && it.isValid()) {
                pinRequiredViewModel.authenticateWithFingerprint(it)
            }
        }
    }

    private fun cancelTransaction() {
        // The fingerprint request is cancelled before the transaction is cancelled.
        pinRequiredViewModel.cancelFingerprint()
        pinRequiredViewModel.cancelTransaction()
        // Also ends the countdown, so the timer does not keep running after the cancel.
        pinRequiredViewModel.stopFingerprintAndTimer()
    }

    private fun onPasswordEditorAction(actionId: Int, event: KeyEvent?) {
        // Hardware Enter or the IME Done action triggers validation; when event is null, only
        // actionId decides.
        if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            validator.validate()
        }
    }

    private fun onSubmitClicked() {
        validator.validate()
    }

    /**
     * Public so the biometric-event collector can clear the flag on every outcome.
     */
    fun resetBiometricPrompt() {
        isBiometricPromptShown = false
    }

    private fun updateLoginState(userModel: AppUserModel) {
        binding.apply {
            // Fingerprint availability equals isValid() of the given model, whatever it was
            // before.
            pinRequiredViewModel.fingerprintEnabled.set(userModel.isValid())
        }
    }

    /**
     * Replaces biometric entry with a lock indicator and announces the change for accessibility
     * users.
     */
    private fun showLockIcon() {
        binding.fingerPrintImageView.visibility = View.GONE
        binding.pinkIcon.setImageResource(R.drawable.lock_white)
        binding.pinkIcon.announceForAccessibility(
            SessionState.applicationContext.getString(R.string.access_lock)
        )
    }

    companion object
}
