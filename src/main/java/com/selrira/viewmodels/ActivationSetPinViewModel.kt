/*
 * Drives the set-PIN step of activation by checking two PIN fields with a Saripaar Validator.
 * addPasswordRules and addMatchRule attach the rules, and registerValidationListener makes this
 * object receive the outcome of validateForm. Failures go as the error list into validationError.
 * On success the new PIN is copied into a char array, which is then either passed to the
 * fingerprint authenticator or turned into a PasswordPolicy event and wiped.
 */
package com.selrira.viewmodels

import android.content.Context
import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selrira.R
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.databinding.SetPinBinding
import com.selrira.mcHandlers.ActivationHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.SysUtils
import com.selrira.utils.CustomQuickRule.ValidType
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordRule
import com.selrira.utils.PasswordRules
import com.selrira.utils.PasswordValidator
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.views.ActivationSetPinFragment
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.ValidationError
import com.rengwuxian.materialedittext.MaterialEditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class ActivationSetPinViewModel(
    private val activationHandler: ActivationHandler,
    private val localRepository: LocalRepository
) : BaseViewModel(), Validator.ValidationListener {

    var showClearButton = false
    /**
     * Must be assigned before either visibility toggle or onValidationSucceeded runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SetPinBinding

    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    /**
     * Each toggle passes its flag in and stores the negation that togglePasswordVisibility
     * returns, so the flags start at false and flip on every tap.
     */
    private var isPassVisible = false
    private var isConfirmPassVisible = false
    private lateinit var fingerprintHelper: FingerprintAuthenticator

    val validator = Validator(SessionState.applicationContext)

    private val initialValidationRules = PasswordRules.getInitialValidationRules()

    /**
     * Starts as null and later holds the list from onValidationFailed; as a StateFlow it does not
     * notify collectors again for a value equal to the current one.
     */
    private val _validationError: MutableStateFlow<Any?> = MutableStateFlow(null)
    val validationError = _validationError

    /**
     * The outcome is not returned; it is reported through onValidationFailed or
     * onValidationSucceeded of the registered listener.
     */
    fun validateForm() {
        validator.validate()
    }

    fun onCancel() {
        activationHandler.register()
    }

    /**
     * Inside with(binding) the name confirmPassword resolves to the binding's field, not this
     * class's LiveData, because the with receiver is the innermost implicit receiver; view must be
     * non-null or the !! throws.
     */
    fun toggleConfirmPassVisibility(view: View?) = with(binding) {
        isConfirmPassVisible = togglePasswordVisibility(view!!, confirmPassword, isConfirmPassVisible)
    }

    fun toggleNewPassVisibility(view: View?) = with(binding) {
        isPassVisible = togglePasswordVisibility(view!!, newPassword, isPassVisible)
    }

    fun onSubmit() {
        activationHandler.unregister()
    }

    /**
     * onValidationSucceeded reads fingerprintHelper only when it was set; if one of the caught
     * exceptions occurs, validation proceeds without fingerprint authentication.
     */
    fun initFingerprintHelper(fragment: Fragment, context: Context) {
        try {
            fingerprintHelper =
                FingerprintAuthenticator(
                    fragment as ActivationSetPinFragment, context,
                    MainThreadExecutor
                )
        } catch (ex: CertificateException) {
            ex.printStackTrace()
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        } catch (ex: KeyStoreException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns the trimmed text that PasswordValidator.buildErrorMessage builds from the editable
     * under the initial rule list, not the raw editable content.
     */
    fun extractPassword(editable: Editable): String {
        return PasswordValidator.buildErrorMessage(
            SessionState.applicationContext,
            editable,
            initialValidationRules
        ).trim().toString()
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        viewModelScope.launch {
            _validationError.emit(errors)
        }
    }

    override fun onValidationSucceeded() {
        // The length comes from the LiveData and the characters from the binding's field, so the
        // two must agree: a null LiveData value fails the !!, and a shorter field makes getChars
        // throw.
        val length = newPassword.value?.length!!
        val buffer = CharArray(length)
        binding.newPassword.text?.getChars(0, length, buffer, 0)
        // Fingerprint encryption is used only when initFingerprintHelper succeeded and the
        // hardware reports available; otherwise the PIN goes straight into a PasswordPolicy event.
        if (::fingerprintHelper.isInitialized && fingerprintHelper.isHardwareAvailable()) {
            SessionState.activatedUsers.size
            val message = String(SysUtils.normalizeChars(buffer))
            // The buffer itself is handed to FaceIdAuthCallback and is not wiped in this branch.
            fingerprintHelper.authenticateAndEncrypt(FaceIdAuthCallback(this, buffer), message)
        } else {
            val passwordPolicy = PasswordPolicy(SysUtils.normalizeChars(buffer))
            postEvent(passwordPolicy)
            PasswordValidator.wipe(buffer)
        }
    }

    fun addMatchRule(confirmPassword: MaterialEditText, newPassword: MaterialEditText) {
        validator.put(
            confirmPassword,
            PasswordRule(ValidType.EQUAL, R.string.err_password_mismatch, newPassword)
        )
    }

    /**
     * with(validator) makes put the validator's method. UNIQUE_CHAR is chosen by two independent
     * conditions, so it is put twice when the first initial rule is UNIQUE_CHAR and FinSign is
     * enabled; entries whose condition fails are null.
     */
    fun addPasswordRules(materialEditText: MaterialEditText) = with(validator) {
        put(
            materialEditText,
            if (PasswordRules.getInitialValidationRules()[0] == ValidType.UNIQUE_CHAR) {
                // Check for used characters
                PasswordRule(
                    ValidType.UNIQUE_CHAR,
                    R.string.err_password_sequence
                )
            } else null,
            // Check for empty fields
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_password_empty
            ),
            if (ProductFeatures.isFinSignEnabled()) {
                PasswordRule(
                    ValidType.UNIQUE_CHAR,
                    R.string.err_password_sequence
                )
            } else null,
            PasswordRule(
                ValidType.MIN_SPECIAL_CHAR,
                R.string.err_password_special_case
            ),
            // Ensure minimum characters
            PasswordRule(ValidType.MIN_CHAR, R.string.err_password_length),
            // Ensure minimum uppercase letters
            PasswordRule(ValidType.MIN_UPPER_CASE, R.string.err_password_uppercase),
            // Ensure minimum lowercase letters
            PasswordRule(ValidType.MIN_LOWER_CASE, R.string.err_password_lowercase),
            // Ensure minimum numeric digits
            PasswordRule(ValidType.MIN_NUMERIC, R.string.err_password_numeric),
            // Ensure maximum characters
            PasswordRule(ValidType.MAX_CHAR, R.string.err_password_length_max),
            PasswordRule(
                ValidType.SECURE_PIN,
                R.string.blacklist_pin,
                SessionState.applicationContext
            ),
            null
        )
    }

    fun registerValidationListener() {
        validator.setValidationListener(this)
    }

}
