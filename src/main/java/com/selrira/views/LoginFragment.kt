/*
 * Runs a login screen where the user can enter a password, which is checked by a Saripaar
 * validator before it goes to LoginViewModel, or use a biometric prompt that starts on its own
 * when the stored user model passes isValid. onCreateView inflates the binding and takes the host
 * activity as the router. onViewCreated then connects the view model, the fingerprint
 * authenticator, the validator, the click listeners and two flow collectors. User-model emissions
 * refresh the fingerprint visibility and may schedule the prompt, while biometric events become a
 * login, an alert or the lock icon. isBiometricPromptShown and promptHandler are shared between
 * onResume, checkFingerprintLogin and onPause, so that only one prompt is pending and pausing
 * cancels it.
 */
package com.selrira.views

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.selrira.R
import com.selrira.adapters.MultiClickListener
import com.selrira.core.UiEvents
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.NoActionModeCallback
import com.selrira.core.dialog.LoginScreenDialogFragment
import com.selrira.core.fingerprint.AuthError
import com.selrira.core.fingerprint.BiometricChanged
import com.selrira.core.fingerprint.CryptoError
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.FingerprintCancelEvent
import com.selrira.core.fingerprint.LoginSuccess
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.databinding.AuthenticateFragmentBinding
import com.selrira.enums.AlertType
import com.selrira.utils.CustomQuickRule.ValidType
import com.selrira.utils.DialogManager
import com.selrira.utils.NullResultState
import com.selrira.utils.PasswordRule
import com.selrira.utils.PreferencesStore
import com.selrira.utils.SessionState
import com.selrira.utils.isValid
import com.selrira.utils.setPasswordField
import com.selrira.viewmodels.BaseViewModel
import com.selrira.viewmodels.LoginFingerprintCallback
import com.selrira.viewmodels.LoginViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.activation.AppUserModel
import com.selrira.interfaces.RouterInterface as Router
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.security.ViewHelper
import unnamed.CharAppender
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class LoginFragment: BaseFragment(), Validator.ValidationListener {
    private lateinit var binding: AuthenticateFragmentBinding
    private lateinit var router : Router
    /**
     * Set to true when a prompt is scheduled. It is cleared when any biometric event arrives or
     * when onPause runs, and onResume schedules nothing while it is true.
     */
    private var isBiometricPromptShown = false
    /**
     * Main-looper handler that holds the delayed prompt; onPause removes every pending callback by
     * passing a null token.
     */
    private val promptHandler = Handler(Looper.getMainLooper())
    /**
     * Koin passes two parameters: the showBack boolean, which is null when there are no arguments,
     * and the serialized UserIdentifier. On API 33 and above the typed getSerializable overload is
     * used because the untyped one is deprecated there.
     */
    val loginViewModel by viewModel<LoginViewModel>(parameters = {
        parametersOf(arguments?.getBoolean("showBack"),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("UserIdentifier",
                UserIdentifier::class.java) else arguments?.getSerializable("UserIdentifier"))
    })
    /**
     * Validator that reports back to this fragment; its only rule is added in onViewCreated after
     * the listener is set.
     */
    private val validator = Validator(this)
    /**
     * Assigned only in showForgotPinDialog, so onPause checks isInitialized before touching it.
     */
    private lateinit var loginCustomDialog : LoginScreenDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the host activity does not implement the router
        // interface.
        router = (activity as Router)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }
    /**
     * Both collectors run in the view's lifecycle scope but are gated by the fragment lifecycle
     * through flowWithLifecycle. collectLatest cancels an unfinished block when a newer value
     * arrives.
     */
    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.userModelFlowWrapper.flowWithLifecycle(lifecycle).collectLatest {
                // Null emissions are ignored. The model is cached in currentUserModel first,
                // because checkFingerprintLogin reads it from there rather than taking a
                // parameter.
                if (it != null) {
                    loginViewModel.currentUserModel = it
                    updateFingerprintSwitch(it)
                    checkFingerprintLogin()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.biometricEventWrapper.flowWithLifecycle(lifecycle).collectLatest {
                it ?: return@collectLatest
                // Any non-null event ends the current prompt, so the flag is cleared here and the
                // next onResume may schedule a new one.
                isBiometricPromptShown = false
                when (it) {
                    is LoginSuccess -> loginViewModel.performLogin(String(it.userModel.password.toCharArray().copyOf()))
                    is BiometricChanged -> {
                        // After the user confirms, the event's model goes through
                        // setPasswordField, is stored in SessionState and in the view model, and
                        // the switch is refreshed, so the fingerprint option is hidden if the
                        // model no longer passes isValid.
                        BaseViewModel.showAlertPopup(
                            R.string.title_fingerprint_modified,
                            R.string.err_fingerprint_modified,
                            positiveCallback = { dialog, _ ->
                                dialog.dismiss()
                                it.userModel.setPasswordField()
                                SessionState.appUserModel = it.userModel
                                loginViewModel.updateUserModel(it.userModel)
                                updateFingerprintSwitch(it.userModel)
                            })
                    }

                    is CryptoError -> {}
                    is AuthError -> {
                        // System cancellation, user cancellation and the negative button are left
                        // without action; only lockouts, missing biometrics and other errors
                        // change state.
                        when (it.errorCode) {
                            BiometricPrompt.ERROR_CANCELED -> { }
                            BiometricPrompt.ERROR_LOCKOUT -> {
                                LoggerHolder.logger.debug(loginViewModel.getLocalUser().toString())
                                // When getLocalUser returns 0, only the lock icon is shown. For
                                // any other value a failure is recorded and an alert is shown, and
                                // after it is dismissed the icon is shown and the user model is
                                // requested again.
                                if (loginViewModel.getLocalUser() == 0) {
                                    showLockIcon()
                                } else {
                                    loginViewModel.setFailureAttempt()
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_failed,
                                        R.string.err_too_many_attempts,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            showLockIcon()
                                            loginViewModel.getUserModel()
                                        })
                                }
                            }

                            // A permanent lockout records a failure and shows an alert, with the
                            // lock icon after dismissal, but unlike a temporary lockout it does
                            // not reload the user model.
                            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                                    loginViewModel.setFailureAttempt()
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_failed,
                                        R.string.err_fingerprint_permanently_locked,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            showLockIcon()
                                        })
                            }
                            BiometricPrompt.ERROR_USER_CANCELED -> { }
                            // Follows the BiometricChanged steps, and also clears the
                            // isInCorrectPinFpLogin preference, reloads the user model and
                            // unregisters the loginHandler listener.
                            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_modified,
                                        R.string.err_fingerprint_modified,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            it.userModel.setPasswordField()
                                            SessionState.appUserModel = it.userModel
                                            loginViewModel.updateUserModel(it.userModel)
                                            PreferencesStore.putBoolean("isInCorrectPinFpLogin", false)

                                            updateFingerprintSwitch(it.userModel)
                                            loginViewModel.getUserModel()
                                            loginViewModel.loginHandler.unregisterListener()

                                        })
                            }
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {

                            }
                            else -> {
                                    // The counter is incremented first, and then
                                    // hasRemainingAttempts is read from the event's own userModel,
                                    // not from currentUserModel.
                                    loginViewModel.incrementFailedAttempt()
                                if (!it.userModel.hasRemainingAttempts()) {
                                    BaseViewModel.showAlertPopup(
                                        R.string.title_fingerprint_failed,
                                        R.string.err_too_many_attempts,
                                        positiveCallback = { dialog, _ ->
                                            dialog.dismiss()
                                            showLockIcon()
                                        })
                                } else if (it.errorCode == BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL) {
                                    // With attempts remaining, only ERROR_NO_DEVICE_CREDENTIAL
                                    // changes the screen; every other remaining code leaves it as
                                    // it is.
                                    showLockIcon()
                                }
                            }
                        }
                    }
                    is FingerprintCancelEvent -> { }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setViewModel(loginViewModel)
        // Gives the data binding a lifecycle owner so that its LiveData expressions update while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Requests the user model; the result arrives later through userModelFlowWrapper once
        // setupObservers is collecting.
        loginViewModel.getUserModel()
        try {
            // If the constructor throws one of these keystore errors, the stack trace is printed
            // and the screen continues without fingerprint authentication.
            loginViewModel.fingerprintHelper = FingerprintAuthenticator(
                this,
                requireContext(), MainThreadExecutor)
        } catch (e: CertificateException)  { e.printStackTrace() }
        catch (e: NoSuchAlgorithmException) {  e.printStackTrace() }
        catch (e: KeyStoreException) { e.printStackTrace() }
        catch (e: IOException) {  e.printStackTrace()}

        // In authenticate mode the header is set to 700 pixels high and the content gets a
        // 470-pixel top margin. The cast requires the content's parent to be a LinearLayout.
        if (loginViewModel.isAuthenticateLogin) {
            val headerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 700)
            binding.headerView.layoutParams = headerParams

            val contentParams =
                binding.AuthenticateContent.layoutParams as LinearLayout.LayoutParams
            contentParams.setMargins(0, 470, 0, 0)
            binding.AuthenticateContent.layoutParams = contentParams
        }

        // Prepares the password field with a cleared error, ConditionalMaskTransformation as its
        // transformation, NoActionModeCallback as its selection callback and a clear button.
        binding.passwordET.error = null
        binding.passwordET.transformationMethod = ConditionalMaskTransformation()
        binding.passwordET.customSelectionActionModeCallback = NoActionModeCallback()
        binding.passwordET.setShowClearButton(true)

        binding.passwordET.floatingLabelText =
            SessionState.applicationContext.getString(R.string.enter_password)

        validator.setValidationListener(this)

        // A single NOT_EMPTY rule: an empty password fails with err_password_empty and never
        // reaches performLogin.
        validator.put(binding.passwordET,
            PasswordRule(ValidType.NOT_EMPTY,
                R.string.err_password_empty))


        binding.passwordET.setOnEditorActionListener(EditorActionHandler(this, 1))
        // Collectors start after the validator is ready but before the listeners are attached.
        setupObservers()

        // Each listener receives this fragment and its own index; the forgot-PIN label uses
        // MultiClickListener, which also receives the binding.
        binding.fingerPrintImageView.setOnClickListener(LoginClickListener(this, 0))
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 1))
        binding.lblForgotPIN.setOnClickListener(MultiClickListener(this, 5, binding))
        binding.btnLoginMenu.setOnClickListener(LoginClickListener(this, 2))
        binding.btnLoginBack.setOnClickListener(LoginClickListener(this, 3))

        // The network-state observer is tied to the view lifecycle, so it is removed when the view
        // is destroyed.
        UiEvents.networkState.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
    }

    /**
     * The dialog's lambda opens a two-button confirmation. Continue dismisses it, shows the
     * deletion toast and calls login, and cancel does nothing more. The dialog is kept in a field
     * so that onPause can dismiss it.
     */
    fun showForgotPinDialog(binding: AuthenticateFragmentBinding) {
        loginCustomDialog = LoginScreenDialogFragment {
            BaseViewModel.showAlertPopup(
                R.string.forgot_pin_activation,
                R.string.forgot_pin_activation_content,
                alertType = AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                positiveButtonId = R.string.continue_txt,
                negativeButtonId = R.string.dialog_cancel,
                positiveCallback = { dialog, _ ->
                    dialog.dismiss()
                    BaseViewModel.showToast(R.string.message_deletion)
                    loginViewModel.login()
                })
        }
        loginCustomDialog.setDialogType(LoginScreenDialogFragment.DialogType.FORGOT_PIN)
        loginCustomDialog.show(parentFragmentManager, binding.javaClass.name)
    }

    fun navigateBack() {
        // Delegates to BaseFragment's navigateBack with the router taken from the activity.
        navigateBack(router)
    }

    /**
     * Hides the fingerprint button, shows the lock image instead and announces the change for
     * accessibility services.
     */
    private fun showLockIcon() {
        binding.fingerPrintImageView.visibility = View.GONE
        binding.pinkIcon.setImageResource(R.drawable.lock_white)
        binding.pinkIcon.announceForAccessibility(
            SessionState.applicationContext
                .getString(R.string.access_lock)
        )
    }

    private fun resetBiometricPromptFlag() {
        isBiometricPromptShown = false
    }

    /**
     * Validation runs on an Enter key event or on IME_ACTION_DONE. For example, IME_ACTION_NEXT
     * with a null event does nothing.
     */
    fun onEditorAction(actionId: Int, event: KeyEvent?) {
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
            actionId == EditorInfo.IME_ACTION_DONE
        ) {
            validateInput()
        }
    }

    fun validateInput() {
        // Saripaar reports the outcome through onValidationSucceeded or onValidationFailed rather
        // than returning it.
        validator.validate()
    }

    /**
     * Marks the login as clicked before performLogin and then resets isFpInvoked, so this login
     * counts as a password login.
     */
    override fun onValidationSucceeded() {
        loginViewModel.markLoginClicked()
        loginViewModel.performLogin(loginViewModel.password.value.toString())
        SessionState.isFpInvoked = false
        binding.passwordET.error = null
    }

    override fun onResume() {
        super.onResume()
        binding.passwordET.error = null
        // Skipped while a prompt is already pending, so resuming twice does not stack two
        // postDelayed callbacks.
        if (!isBiometricPromptShown) {
            checkFingerprintLogin()
        }
    }

    fun checkFingerprintLogin() {
        // Does nothing until a user model has been collected.
        loginViewModel.currentUserModel?.let { user ->
            if (user.isValid()) {
                isBiometricPromptShown = true
                // Authentication starts 500 ms later on the main thread. onPause removes the
                // pending callback if the fragment pauses first.
                promptHandler.postDelayed({
                    // hasFingerprintHelper is checked when the callback runs, because the
                    // authenticator may never have been created if its constructor threw in
                    // onViewCreated.
                    if (loginViewModel.hasFingerprintHelper) loginViewModel.fingerprintHelper.authenticate(LoginFingerprintCallback(loginViewModel, user), user.password)
                }, 500)
            } else {
                // An invalid model with the preference set is refreshed and stored as in the
                // ERROR_NO_BIOMETRICS path; clearing the preference makes this run only once.
                if (PreferencesStore.getBoolean("isInCorrectPinFpLogin")) {
                    user.setPasswordField()
                    SessionState.appUserModel = user
                    loginViewModel.updateUserModel(user)
                    PreferencesStore.putBoolean("isInCorrectPinFpLogin", false)
                    updateFingerprintSwitch(user)
                }
            }
        }
    }

    /**
     * Sets the observable showFingerPrint to the result of user.isValid(); the layout binding
     * reacts to it.
     */
    fun updateFingerprintSwitch(user: AppUserModel) {
        binding.apply {
            if (user.isValid()) {
                loginViewModel.showFingerPrint.set(true)
            } else {
                loginViewModel.showFingerPrint.set(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running login, drops the pending prompt and clears the flag, so the next
        // onResume can schedule again.
        loginViewModel.cancelLogin()
        promptHandler.removeCallbacksAndMessages(null)
        resetBiometricPromptFlag()
        // Also cancels an authentication that is already on screen, not only one that is still
        // pending in the handler.
        if (loginViewModel.hasFingerprintHelper) loginViewModel.fingerprintHelper.cancelAuthentication()
        if (this::loginCustomDialog.isInitialized && loginCustomDialog.isAdded) {
            loginCustomDialog.dismiss()
        }
        // NullResultState is posted only when no transaction navigation is queued and no dialog
        // shows, so an ongoing flow keeps its result.
        if (!SessionState.isTransactionInQueue && !DialogManager.isAlertShowing()) {
            UiEvents.showPopUp(NullResultState.INSTANCE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled again when the view is destroyed, guarded in case the authenticator was never
        // created.
        if (loginViewModel.hasFingerprintHelper) loginViewModel.fingerprintHelper.cancelAuthentication()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        // Hands the Saripaar errors to BaseFragment's helper for display.
        BaseFragment.showValidationErrors(errors)
    }
    companion object
}
