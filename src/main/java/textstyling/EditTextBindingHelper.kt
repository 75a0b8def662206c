package textstyling

import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.selrira.enums.TextStyle
import com.selrira.enums.TextType

/**
 * Binding adapter of the PIN and activation fields. The text type picks the keyboard (a password
 * variant when isPassword is set, as ButtonDialogFragment does for its PIN field), UPPERCASE adds
 * a capitals filter, and mask hides the characters. A null type or style leaves that part as it is.
 */
object EditTextBindingHelper {
    @JvmStatic
    fun setupEditText(editText: EditText, textType: TextType?, textStyle: TextStyle?, isPassword: Boolean, mask: Boolean) {
        when (textType) {
            TextType.NUMERIC -> editText.inputType = InputType.TYPE_CLASS_NUMBER or
                (if (isPassword) InputType.TYPE_NUMBER_VARIATION_PASSWORD else 0)
            TextType.ALPHANUMERIC -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                (if (isPassword) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else 0)
            null -> {}
        }
        if (textStyle == TextStyle.UPPERCASE) {
            editText.filters = editText.filters + InputFilter.AllCaps()
        }
        if (mask) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }
}
