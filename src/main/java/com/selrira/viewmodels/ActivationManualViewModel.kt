/*
 * Drives the manual activation form. setupViews wires floating labels, non-empty validation rules,
 * text watchers and the keyboard Done action onto the bound views, and the validator then calls
 * back into this class. On success the tenant, user ID and activation code are normalised and
 * posted as a TenantActivationEvent, followed by a request to navigate to the activation
 * container. On failure each error is shown on its field or as a toast. The binding must be
 * assigned before setupViews runs, because every view access goes through it.
 */
package com.selrira.viewmodels

import android.text.Html
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.ObservableField
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.databinding.ActivationBindingBase
import com.selrira.enums.AlertType
import com.selrira.enums.TextStyle
import com.selrira.utils.ActivationPolicy
import com.selrira.utils.CustomQuickRule.ValidType
import com.selrira.utils.fromHtml
import com.selrira.utils.PasswordRule
import com.selrira.utils.SessionState
import com.selrira.utils.TenantActivationEvent
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import app.fragment.model.ActivationFragmentRequest
import java.util.Arrays
import java.util.Locale

/**
 * userId seeds the bound user ID field. actCode is only read when isActivationViaQrScanner is
 * true, where it prefills the activation code.
 */
class ActivationManualViewModel(
    userId: String,
    private val actCode: String,
    private val isActivationViaQrScanner: Boolean
) : BaseViewModel(), Validator.ValidationListener {


    /**
     * UserIdTextWatcher and ActivationCodeTextWatcher set these on each text change. They hold
     * field lengths, not validity.
     */
    internal var userIdTextCount = 0;
    internal var activationCodeTextCount = 0;
    /**
     * Current reveal state of the activation code field. toggleActivationCodeVisibility replaces
     * it with whatever setPasswordVisibility returns.
     */
    private var isActCodeVisible = false
    val tenantId = ObservableField<String>("")
    val userId = ObservableField<String>(userId)
    val activationCode = ObservableField<String>()
    val isButtonDisabled = ObservableField<Boolean>()
    /**
     * Gets its listener and rules only in setupViews. onEditorAction in the companion object
     * reaches it through the view model instance.
     */
    private val validator: Validator = Validator(SessionState.applicationContext)
    private val isShowClearButton = true
    /**
     * lateinit, so setupViews, the text watchers or any other access before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivationBindingBase


    fun setupViews() {
        validator.setValidationListener(this)
        // For a QR-scanner activation, the code field container is hidden and the user ID field
        // gets extra vertical padding. The scanned code is also stored in activationCode, so
        // validation and submission still use it.
        if (isActivationViaQrScanner && "${activationCode.get()}" != "") {
            binding.userIdEditText.setPaddings(0, 60, 0, 60)
            binding.activationFieldContainer.visibility = View.GONE
            activationCode.set(actCode)
        }

        // set floating label for editTexts
        binding.tenantEditText.setFloatingLabelText(
            SessionState.applicationContext.getString(R.string.tenantid)
        )
        binding.userIdEditText.setFloatingLabelText(SessionState.applicationContext.resources.getString(R.string.username))
        binding.activationCodeEditText.setFloatingLabelText(
            SessionState.applicationContext.resources.getString(
                R.string.activation_code
            )
        )
        // Each of the three fields gets a NOT_EMPTY rule carrying its own error string resource,
        // which onValidationFailed later shows.
        validator.put(
            binding.tenantEditText,
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_valdation_tenant
            )
        )
        if ("Demo Key".contains("Security")) {
            val editTextFilters = binding.userIdEditText.filters
            // Copies the existing filters into an array one slot longer and puts AllCaps in the
            // last slot, so the earlier filters stay in effect.
            val fledArray = Arrays.copyOf(editTextFilters, editTextFilters.size + 1)
            fledArray[editTextFilters.size] = InputFilter.AllCaps()
            binding.userIdEditText.filters = fledArray
        }

        validator.put(
            binding.userIdEditText,
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_validation_email
            )
        )
        validator.put(
            binding.activationCodeEditText,
            PasswordRule(
                ValidType.NOT_EMPTY,
                R.string.err_valdation_activation
            )
        )
        // Returning false leaves the editor action unconsumed, so the system's default handling
        // for the action still runs after validation starts.
        binding.activationCodeEditText.setOnEditorActionListener { _, actionId, keyEvent ->
            onEditorAction(this, actionId, keyEvent)
            false
        }
        binding.activationCodeEditText.setShowClearButton(isShowClearButton)
        binding.userIdEditText.addTextChangedListener(UserIdTextWatcher(this))
        binding.activationCodeEditText.addTextChangedListener(ActivationCodeTextWatcher(this))
        // LinkMovementMethod makes the links in the HTML info text respond to taps.
        binding.activationCodeInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.activationCodeInfo.text = Html.fromHtml(
            SessionState.applicationContext.resources.getString(
                R.string.text_info_activationcode
            )
        )

    }

    /**
     * Text with no newline is treated as HTML and converted to plain text; text that already
     * contains a newline is shown as is. The dialog uses a single OK button.
     */
    fun onPinInfo() {
        val textInfoActivationcode = SessionState.getStringResource(R.string.text_info_activationcode)
        showAlertPopup(
            title = SessionState.getStringResource(R.string.title_info_activationcode),
            message =  if (!textInfoActivationcode.contains("\n")) SessionState.getStringResource(
                R.string.text_info_activationcode
            ).fromHtml().toString() else textInfoActivationcode,
            alertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
            positiveButtonText = SessionState.getStringResource(R.string.dialog_ok),
            positiveCallback = ActivationManualPinInfoFirstAction,
            negativeButtonText =  SessionState.getStringResource(R.string.empty_string),
            negativeButtonCallBack = ActivationManualPinInfoSecondAction

        )
    }

    fun clearFields() {
        if ("Demo Key".contains("Security"))
        userId.set("")
    else {
            // Resets all three bound fields to empty.
            tenantId.set("")
            userId.set("")
            activationCode.set("")
        }
    }

    fun toggleActivationCodeVisibility(view: View?) {
        // Passes the current state in and stores the returned state, so repeated taps alternate
        // between showing and masking the code.
        isActCodeVisible = setPasswordVisibility(view!!, binding.activationCodeEditText, isActCodeVisible, true)
    }

    companion object {

        /**
         * Starts validation on the hardware Enter key or the keyboard Done action. The result
         * arrives through onValidationSucceeded or onValidationFailed. keyEvent is null for plain
         * IME actions, hence the safe call.
         */
        fun onEditorAction(viewModel: ActivationManualViewModel, actionId: Int, keyEvent: KeyEvent?): Unit {
            if (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.validator.validate()
            }
        }
    }

    override fun onValidationFailed(failedErrors: MutableList<ValidationError>?) {

        // EditText errors appear on the field itself and are announced for accessibility users.
        // Errors on any other view fall back to a long toast.
        for (error in failedErrors!!) {
            val view = error.view
            val message = error.getCollatedErrorMessage(SessionState.applicationContext)
            if (view is EditText) {
                view.error = message
                view.announceForAccessibility(message)
            } else {
                Toast.makeText(SessionState.applicationContext, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onValidationSucceeded() {


        val userId = "${userId.get()}"
        var tenantId = if (this.tenantId.get() != "") "${this.tenantId.get()}" else ""
        // The "master" tenant, in any case, is never lowercased. Example: "ACME" becomes "acme"
        // when the UI style is UPPERCASE and the backend style is LOWERCASE, while "Master" stays
        // unchanged.
        if (!tenantId.equals("master", ignoreCase = true)) {
            val style = ActivationPolicy.getTenantTextStyle()
            if (style == TextStyle.UPPERCASE && ActivationPolicy.getTenantTextStyleInBackend() == TextStyle.LOWERCASE) {
                tenantId = tenantId.lowercase(Locale.getDefault())
            }
        }
        tenantId = if ("${this.tenantId.get()}" != "") tenantId else ""

        // Strips every whitespace character, so "12 34 56" is sent as "123456".
        val activationCode = "${activationCode.get()}".replace("\\s".toRegex(), "")

        // The activation event is posted before the navigation request, so it is queued first.
        postEvent(
            TenantActivationEvent(
                userId = userId,
                tenantId = tenantId,
                activationCode = activationCode
            )
        )
        UiEvents.postActivationContainerNavigation(ActivationFragmentRequest())

    }
}
