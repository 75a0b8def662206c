/*
 * Drives the create-password field by attaching masking, validation rules and a live error watcher
 * to the bound field, then reacting to the validator's result. setUpPasswordField must run after
 * binding is set and before validateForm, because it registers this class as the listener and
 * fills initialValidationRules, which PasswordTextWatcher reads. On success the text is copied
 * into a char array. That array goes to fingerprint encryption when initFingerprint succeeded and
 * hardware is present; otherwise it is normalized and posted as a PasswordPolicy event.
 */
package com.selrira.viewmodels

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.selrira.R
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.Event
import com.selrira.core.components.NoActionModeCallback
import com.selrira.core.fingerprint.FingerprintAuthenticator
import com.selrira.core.fingerprint.MainThreadExecutor
import com.selrira.databinding.PinEntryBinding
import com.selrira.services.LocalRepository
import com.selrira.utils.SysUtils
import com.selrira.utils.CustomQuickRule
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordRule
import com.selrira.utils.PasswordRules
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState
import com.selrira.views.ActivationExistPinFragment
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import androidx.core.content.ContextCompat
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class CreatePasswordViewModel(private var localRepository: LocalRepository) : BaseViewModel(),
    Validator.ValidationListener {
    private val validator: Validator
    private var isPassVisible = false
    private var isShowClearButton = false
    private lateinit var fingerprintHelper: FingerprintAuthenticator

    val newPassword = MutableLiveData<String>()
    val popUpObserver = MutableLiveData<Event<Int>>()
    lateinit var binding: PinEntryBinding
    lateinit var initialValidationRules: Array<CustomQuickRule.ValidType>

    init {
        validator = Validator(SessionState.applicationContext)
    }

    /**
     * Turns the field red, then shows each error on its EditText with an accessibility
     * announcement, or as a long toast when the failing view is not an EditText.
     */
    override fun onValidationFailed(errors: List<ValidationError>) {
        binding.passwordET.setErrorColor(
            ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.colorRed
            )
        )
        for (validationError in errors) {
            val view = validationError.view
            val message = validationError.getCollatedErrorMessage(SessionState.applicationContext)

            // Display error messages ;)
            if (view is EditText) {
                view.error = message
                view.announceForAccessibility(message)
            } else {
                Toast.makeText(SessionState.applicationContext, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onValidationSucceeded() {
        // Relies on newPassword holding the same text as the field: a null value makes the !!
        // below throw, and the copy reads exactly this many characters from the field.
        val length = newPassword.value?.length
        val chars = CharArray(length!!)
        binding.passwordET.text?.getChars(0, length, chars, 0)
        // If initFingerprint caught an exception, fingerprintHelper is still uninitialized and
        // the PIN is checked without fingerprint authentication.
        if (::fingerprintHelper.isInitialized && fingerprintHelper.isHardwareAvailable()) {
            val validSession = SessionState.activatedUsers.size
            // The callback receives the raw chars, while the normalized text is what gets
            // encrypted.
            fingerprintHelper.authenticateAndEncrypt(ActivationFingerprintCallback(this, chars) ,SysUtils.normalizeChars(chars).concatToString())
        } else {
            val password=SysUtils.normalizeChars(chars)
            postEvent(PasswordPolicy(password))
            // Clears the raw character copy once the policy event is posted.
            PasswordValidator.wipe(chars)
        }
    }

    fun showPopUpForView(view: View?) {
        if (view != null) {
            popUpObserver.setValue(Event(view.id))
        }
    }

    /**
     * Each call adds another PasswordTextWatcher to the field.
     */
    fun setUpPasswordField() {
        validator.setValidationListener(this)
        binding.passwordET.setFloatingLabelText(
            SessionState.applicationContext.getString(
                R.string.create_password
            )
        )

        binding.passwordET.setTransformationMethod(ConditionalMaskTransformation())
        binding.passwordET.setCustomSelectionActionModeCallback(NoActionModeCallback())

        // Must be assigned before the watcher is added below, since the watcher reads it on every
        // text change.
        initialValidationRules = PasswordRules.getInitialValidationRules()
        binding.passwordET.setOnFocusChangeListener(
            FocusChangeListener(
                this,
                3
            )
        )
        // The unique-character rule is included only when it is the first of the initial rules;
        // otherwise null takes its slot.
        validator.put(
            binding.passwordET,
            if (PasswordRules.getInitialValidationRules()[0] == CustomQuickRule.ValidType.UNIQUE_CHAR) PasswordRule(
                CustomQuickRule.ValidType.UNIQUE_CHAR,
                R.string.err_password_sequence
            ) else null,
            PasswordRule(CustomQuickRule.ValidType.NOT_EMPTY, R.string.err_password_empty),
            PasswordRule(CustomQuickRule.ValidType.MIN_SPECIAL_CHAR, R.string.err_password_special_case),
            PasswordRule(CustomQuickRule.ValidType.MIN_CHAR, R.string.err_password_length),
            PasswordRule(CustomQuickRule.ValidType.MIN_UPPER_CASE, R.string.err_password_uppercase),
            PasswordRule(CustomQuickRule.ValidType.MIN_LOWER_CASE, R.string.err_password_lowercase),
            PasswordRule(CustomQuickRule.ValidType.MIN_NUMERIC, R.string.err_password_numeric),
            PasswordRule(CustomQuickRule.ValidType.MAX_CHAR, R.string.err_password_length_max),
            PasswordRule(
                CustomQuickRule.ValidType.SECURE_PIN,
                R.string.blacklist_pin,
                SessionState.applicationContext
            )
        )
        binding.passwordET.addTextChangedListener(
            PasswordTextWatcher(this)
        )
        // isShowClearButton is never changed in this class, so this always passes false.
        binding.passwordET.setShowClearButton(isShowClearButton)
    }

    fun validateForm() {
        validator.validate()
    }

    fun togglePasswordVisibility(view: View?) {
        // Passes the current state to the base overload and stores the state it returns; a null
        // view makes the !! throw.
        isPassVisible =
            togglePasswordVisibility(view!!, binding.passwordET, isPassVisible)
    }

    /**
     * The fragment must be an ActivationExistPinFragment; the cast is outside the caught
     * exceptions, so any other fragment throws ClassCastException.
     */
    fun initFingerprint(fragment: Fragment, context: Context) {
        try {
            fingerprintHelper = FingerprintAuthenticator(
                fragment as ActivationExistPinFragment, context ,MainThreadExecutor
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
}
