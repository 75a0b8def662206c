/*
 * A non-cancelable dialog that builds one of two layouts chosen by DialogType: a language picker
 * filled with generated radio buttons, or a PIN entry field with masking, an eye toggle and
 * colours that depend on product features. Callers pass the type, texts and ButtonAction callbacks
 * through the secondary constructor, and onCreateView reads them, so they must be set before the
 * view is created. On the language path, RadioCheckListener writes the choice into two Ref
 * holders, and PositiveClickListener reads them and passes them to the callback as a Pair. On the
 * PIN path the typed characters reach the right button's callback as a CharArray, and each button
 * that has a listener closes the dialog after its callback runs.
 */
package com.selrira.utils.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.selrira.R
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.databinding.ActivationBinding
import com.selrira.databinding.ChangeLanguageBinding
import com.selrira.enums.DialogType
import com.selrira.enums.TextType
import com.selrira.utils.AppConstants
import com.selrira.utils.PasswordRules
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.Utils
import com.rengwuxian.materialedittext.MaterialEditText
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.constants.AppConstants as PreferenceKeys

class ButtonDialogFragment() : DialogFragment() {

    /**
     * Holds one of two binding types depending on dialogType, so each branch casts it back to its
     * concrete type. It is cleared in onDestroyView so the binding does not outlive its view.
     */
    private var _binding: ViewBinding? = null
    /**
     * Mask state of the PIN field. It starts hidden and only togglePasswordVisibility flips it.
     */
    private var isPassVisible: Boolean = false
    private var dialogType: DialogType = DialogType.CONFIRMATION
    private var title: String = ""
    private var content: String = ""
    private var needRight: Boolean = false
    /**
     * Callbacks get a different argument on each path: null from cancel buttons, a Pair of String
     * and Int from the language choose button, and a CharArray from the PIN confirm button.
     */
    private var leftButton: ButtonAction? = null
    private var rightButton: ButtonAction? = null

    /**
     * This is the only way to set the dialog's data. The no-argument constructor stays for the
     * framework to recreate the fragment.
     */
    constructor (
        dialogType: DialogType,
        needRight: Boolean = false,
        title: String,
        content: String,
        rightButton: ButtonAction?,
        leftButton: ButtonAction?
    ) : this() {
        this.dialogType = dialogType
        this.needRight = needRight
        this.title = title
        this.content = content
        this.leftButton = leftButton
        this.rightButton = rightButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only its buttons dismiss it.
        isCancelable = false
        // Rebuilt after a rotation or a process restore, the fields above hold their defaults: close.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only LANGUAGE_SELECTION and ASK_FOR_PIN get a layout. Any other type throws,
        // including the default CONFIRMATION.
        when (dialogType) {
            DialogType.LANGUAGE_SELECTION -> {
                // bind views
                _binding =
                    DataBindingUtil.inflate<ChangeLanguageBinding>(
                        inflater, R.layout.dialog_change_language, container, false
                    )
                val binding = _binding as ChangeLanguageBinding

                binding.titleTv.text =
                    requireContext().getString(R.string.select_language)
                // The buttons follow the order of getAppLanguagesName, but the checked child is
                // found by its position in getAppLanguagesKeys, so both lists must share one
                // order.
                val languages = AppConstants.getAppLanguagesName()
                var radioButton: RadioButton
                val radioGroup = binding.radioGroupButton
                // Shared with RadioCheckListener, which writes these holders, and
                // PositiveClickListener, which reads them. They keep their initial values until
                // the user changes the selection.
                var selectedData = Ref.ObjectRef<String>()
                selectedData.element = ""
                var checkedRadioButtonIndex = Ref.IntRef()
                radioGroup.orientation = LinearLayout.VERTICAL

                // add radio buttons to dialog
                for (language: String in languages) {
                    radioButton = RadioButton(requireContext())
                    radioButton.text = language
                    radioButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.radio_button_text_color
                        )
                    )
                    radioButton.typeface =
                        ResourcesCompat.getFont(
                            requireContext(),
                            R.font.text_style_normal
                        )

                    // margins for radio button
                    val params1 =
                        RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Adds a 15-pixel top margin, since setMargins takes pixels, not dp.
                    params1.setMargins(0, 15, 0, 0)

                    radioButton.layoutParams = params1
                    radioGroup.addView(radioButton)
                }
                var language =
                    PreferencesStore.getString(PreferenceKeys.getLangCode())

                // With no stored code, the first key is used.
                if (language.isEmpty()) {
                    language = AppConstants.getAppLanguagesKeys()[0]
                }

                // The stored code must be one of the keys, because the child at its index is cast
                // to RadioButton. For example, if it is the third key, child 2 is checked.
                val selectedRadioButton =
                    radioGroup.getChildAt(
                        AppConstants.getAppLanguagesKeys().indexOf(language)
                    )
                (selectedRadioButton as RadioButton).isChecked = true

                // Attached after the initial check, so pre-selecting a button does not write into
                // the shared holders.
                radioGroup.setOnCheckedChangeListener(
                    RadioCheckListener(
                        selectedData,
                        checkedRadioButtonIndex,
                        radioGroup
                    )
                )

                val positiveButton = binding.positiveBtnTv
                // The label and listener are set only when a right ButtonAction was given.
                // Otherwise the button keeps its layout text and gets no click listener here.
                rightButton?.let { button ->
                    positiveButton.text = SessionState.getStringResource(R.string.choose)
                        .uppercase(Locale.getDefault())

                    positiveButton.setOnClickListener(
                        PositiveClickListener(
                            button,
                            selectedData,
                            checkedRadioButtonIndex,
                            this
                        )
                    )
                }

                val negativeButton = binding.negativeBtnTv
                rightButton?.let { button ->
                    negativeButton.text = SessionState.getStringResource(R.string.dialog_cancel)
                        .uppercase(Locale.getDefault())

                    // The callback receives null, then the dialog closes.
                    negativeButton.setOnClickListener {
                        negativeClickAction(button)
                        dismiss()
                    }
                }

            }
            DialogType.ASK_FOR_PIN -> {

                // bind views
                _binding =
                    DataBindingUtil.inflate<ActivationBinding>(
                        inflater,
                        R.layout.dialog_enable_fingerprint,
                        container,
                        false
                    )
                val binding = _binding as ActivationBinding

                // determine input type
                val inputType =
                    when (PasswordRules.getPasswordTextType()) {
                        // ALPHANUMERIC gets a visible-password text keyboard without suggestions,
                        // and every other type gets a numeric password keyboard. Masking comes
                        // from the transformation method instead.
                        TextType.ALPHANUMERIC ->
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        else ->
                            InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
                    }
                binding.titleTv.text = SessionState.getStringResource(R.string.enter_password)
                binding.pinEditText.inputType = inputType

                // Applied after inputType, because setting inputType can replace the
                // transformation method.
                binding.pinEditText.transformationMethod =
                    ConditionalMaskTransformation()


                // The field is red when any of the three features is on, and uses the primary
                // colour otherwise.
                val colorID =
                    when {
                        ProductFeatures.isSecurityEnabled() -> R.color.colorRed
                        ProductFeatures.isFinSignEnabled() -> R.color.colorRed
                        ProductFeatures.isCmiEnabled() -> R.color.colorRed
                        else -> R.color.colorPrimary
                    }
                binding.pinEditText.setPrimaryColor(
                    ContextCompat.getColor(
                        binding.pinEditText.context,
                        colorID
                    )
                )

                // Only these two features show a gray hint inside the field.
                if (ProductFeatures.isFinSignEnabled() ||
                    ProductFeatures.isSmartLoginEnabled()
                ) {
                    binding.pinEditText.hint =
                        SessionState.applicationContext.resources.getString(
                            R.string.enter_password
                        )
                    binding.pinEditText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.colorGray))
                }

                binding.pinEditText.addTextChangedListener(
                    PinTextWatcher(binding, binding.pinEditText)
                )
                // set EYE icon
                binding.eyePassImageview.visibility = View.GONE
                binding.eyePassImageview.setOnClickListener(
                    PinToggleClickListener(
                        binding.pinEditText,
                        this,
                        binding.eyePassImageview
                    )
                )

                // apply labels
                val positiveButton = binding.positiveBtnTv
                // The label follows the current fingerprint setting: DISABLE when it is already on
                // and ENABLE otherwise, both upper-cased with the default locale.
                if (SessionState.appUserModel.isFingerprintEnabled) {
                    positiveButton.text =
                        SessionState.getStringResource(R.string.disable)
                            .uppercase(Locale.getDefault())
                } else {
                    positiveButton.text =
                        SessionState.getStringResource(R.string.enable)
                            .uppercase(Locale.getDefault())
                }
                if (ProductFeatures.isSmartLoginEnabled()) {
                    positiveButton.setTextColor(
                        SessionState.getColor(R.color.textButtonDisabledRed)
                    )
                } else {
                    positiveButton.setTextColor(
                        SessionState.getColor(R.color.textButtonDisabledBlack)
                    )
                }
                // The PIN is read at click time, not when the view is built.
                positiveButton.setOnClickListener {
                    onRightButtonClick(binding, this)
                }

                val negativeButton = binding.negativeBtnTv
                negativeButton.text =
                    SessionState.getStringResource(R.string.dialog_cancel)
                        .uppercase(Locale.getDefault())
                if (ProductFeatures.isFinSignEnabled() || ProductFeatures.isSmartLoginEnabled()) {
                    negativeButton.setTextColor(SessionState.getColor(R.color.colorBlack))
                }

                // Runs the left callback, if any, with null.
                negativeButton.setOnClickListener(
                    View.OnClickListener { v: View? ->
                        onLeftButtonClick(
                            this
                        )
                    }
                )

                val view = binding.pinEditText
                // For these features the field takes focus at once. The keyboard is shown in a
                // post so it runs after the view is attached.
                if (ProductFeatures.isSecurityEnabled() || ProductFeatures.isFinSignEnabled() || ProductFeatures.isSmartLoginEnabled()) {
                    view.requestFocus()
                    view.post { Utils.showKeyboard(view) }
                }
            }
            else -> throw IllegalArgumentException("Unknown DialogType")
        }
        // Non-null here, because each branch that reaches this line assigned it and the else
        // branch throws.
        return _binding!!.root
    }

    companion object {
        /**
         * leftButton may be null, and the dialog closes either way.
         */
        private fun onLeftButtonClick(fragment: ButtonDialogFragment) {
            val callback = fragment.leftButton?.onClick
            if (callback != null) callback(null)
            fragment.dismiss()
        }

        fun onRightButtonClick(
            binding: ActivationBinding,
            fragment: ButtonDialogFragment
        ) {
            // Copies the text into a new CharArray of exactly its length, so the callback gets
            // characters rather than a String. An empty field yields an empty array.
            val len = binding.pinEditText.length()
            val pinEditCharCode = CharArray(len)
            val pinEdit = binding.pinEditText.text
            pinEdit?.getChars(0, len, pinEditCharCode, 0)

            val callback = fragment.rightButton?.onClick
            // Set first: the callback starts the PIN check, whose result, which reads it, may come back at once.
            SessionState.isFingerPrintSettings = true
            if (callback != null) callback(pinEditCharCode)

            // Dismissed after the callback returns, or at once when no callback was set.
            fragment.dismiss()
        }

        private fun negativeClickAction(button: ButtonAction) {
            button.onClick(null)
        }


        fun togglePasswordVisibility(
            pinEditText: MaterialEditText,
            fragment: ButtonDialogFragment,
            thisInstance: ImageView
        ) {
            // Captured first because swapping the transformation method moves the cursor. It is
            // restored at the end.
            val netEditPosition = pinEditText.selectionStart
            // Each call inverts the state, so two taps return the field, icon and description to
            // where they started.
            fragment.isPassVisible = !fragment.isPassVisible
            thisInstance.setImageResource(if (fragment.isPassVisible) R.drawable.eye_open else R.drawable.eye_closed)
            thisInstance.contentDescription =
                SessionState.getStringResource(
                    if (fragment.isPassVisible
                    ) R.string.access_pin_field_visible
                    else R.string.access_pin_field_hide
                )
            // A null transformation shows the plain text.
            pinEditText.transformationMethod =
                if (fragment.isPassVisible) null else ConditionalMaskTransformation()
            pinEditText.setSelection(netEditPosition)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, to stretch the dialog to full width with
        // a height that fits its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
