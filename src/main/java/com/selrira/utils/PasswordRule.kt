/*
 * Validates one password field for a Saripaar form. Each PasswordRule instance holds a single
 * ValidType, and the validator calls isValid, which casts the view to EditText and passes it
 * through validateText to the matching PasswordValidator check. When a rule fails, getMessage
 * builds the error text from the stored string resource, passing the relevant PasswordRules
 * threshold as a format argument. The constructor used decides which optional state is present:
 * EQUAL needs the other password field and SECURE_PIN needs a context. Validating either type
 * without that state throws ClassFormatError.
 */
package com.selrira.utils

import android.content.Context
import android.view.View
import android.widget.EditText
import com.selrira.R
import com.selrira.utils.CustomQuickRule.ValidType
import com.mobsandgeeks.saripaar.QuickRule

/**
 * Quick rule that validates a password field against a single [ValidType].
 */
class PasswordRule : QuickRule<View> {
    /**
     * Fixed per instance; it selects both the check in validateText and the format argument in
     * getMessage.
     */
    private val validType: ValidType
    /**
     * Only read by EQUAL; it stays null unless the EditText constructor set it.
     */
    private var otherPasswordET: EditText? = null
    /**
     * Only tested for null by SECURE_PIN; the context itself is not passed on to the blacklist
     * check.
     */
    private var context: Context? = null;
    /**
     * String resource id resolved by getMessage; for threshold types the string receives the
     * PasswordRules value as its format argument.
     */
    private val errorMsgStringId: Int

    /**
     * Instantiates a new Custom quick rule.
     *
     * @param validType      the valid type
     * @param errorMsgStringId string resource id of the error message
     */
    constructor(validType: ValidType, errorMsgStringId: Int) : super() {
        this.validType = validType
        this.errorMsgStringId = errorMsgStringId

    }

    /**
     * Instantiates a new Custom quick rule.
     *
     * @param validType      the valid type
     * @param errorMsgStringId string resource id of the error message
     * @param otherPasswordET the field whose text has to match, used by EQUAL
     */
    constructor(validType: ValidType, errorMsgStringId: Int, otherPasswordET: EditText?) : this(validType, errorMsgStringId) {
        // Chains to the primary constructor first, so validType and errorMsgStringId are set
        // before the partner field is stored.
        this.otherPasswordET = otherPasswordET
    }

    /**
     * Instantiates a new Custom quick rule.
     *
     * @param validType      the valid type
     * @param errorMsgStringId string resource id of the error message
     * @param context        the context, required by SECURE_PIN
     */
    constructor(validType: ValidType,
                errorMsgStringId: Int,
                context: Context


    ) : this(validType, errorMsgStringId) {

        this.context = context

    }

    /**
     * Most branches copy the field text into a char array instead of a String and overwrite it
     * with wipe after the check, so the copy does not outlive the call. The result is false only
     * when the chosen check fails. For EQUAL and SECURE_PIN, missing constructor state throws
     * instead of returning false.
     */
    fun validateText(view: EditText): Boolean {
        var result = false
        when (validType) {
            // Outside the activation code field, a length equal to PasswordRules.MIN_CHARS already
            // passes, because the comparison is >=.
            ValidType.MIN_CHAR -> result = if (view.id == R.id.activationCodeEditText) PasswordValidator.toCharArray(view).isEmpty() else PasswordValidator.toCharArray(view).size >= PasswordRules.MIN_CHARS
            ValidType.MAX_CHAR -> {
                val chars = PasswordValidator.toCharArray(view)
                result = chars.size <= PasswordRules.MAX_CHARS
                PasswordValidator.wipe(chars)
            }
            ValidType.NOT_EMPTY -> {
                val chars = PasswordValidator.toCharArray(view)
                result = !chars.isEmpty()
                PasswordValidator.wipe(chars)
            }
            // isSameText compares both fields char by char and wipes both copies. A null partner
            // field throws ClassFormatError here rather than failing validation.
            ValidType.EQUAL -> if (otherPasswordET != null) result = PasswordValidator.isSameText(view, otherPasswordET) else throw
            ClassFormatError("Please use CustomQuickRule(ValidType validType, int errorMsgStringId, EditText otherPasswordET) for EQUAL comparision")
            ValidType.UNIQUE_CHAR -> {
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.hasMinDistinctChars(chars)
                PasswordValidator.wipe(chars)
            }
            // Fails for a trimmed run of consecutive characters such as 1234, 4321 or 8901.
            ValidType.CUSTOM_SECURE_PIN -> result = PasswordValidator.isNotSequence(PasswordValidator.toCharArray(view))
            ValidType.SECURE_PIN -> {
                // The context is not used below; it only has to have been supplied through the
                // context constructor.
                if (context == null) {
                    throw ClassFormatError("Please use CustomQuickRule(ValidType validType, int errorMsgStringId, Activity activity) for SECURE_PIN comparision")
                }
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.isNotBlacklisted(chars)
                PasswordValidator.wipe(chars)
            }
            ValidType.MIN_LOWER_CASE -> {
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.hasMinLowerCase(chars)
                PasswordValidator.wipe(chars)
            }
            ValidType.MIN_UPPER_CASE -> {
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.hasUpperCase(chars)
                PasswordValidator.wipe(chars)
            }
            ValidType.MIN_NUMERIC -> {
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.hasMinDigits(chars)
                PasswordValidator.wipe(chars)
            }
            ValidType.MIN_SPECIAL_CHAR -> {
                val chars = PasswordValidator.toCharArray(view)
                result = PasswordValidator.hasSpecialChar(chars)
                PasswordValidator.wipe(chars)
            }
        }

        return result
    }

    /**
     * The context argument is not read; every string is resolved through
     * SessionState.applicationContext. Threshold types pass their PasswordRules value, so a
     * MIN_CHAR message is formatted with MIN_CHARS. NOT_EMPTY, EQUAL and both pin types use the
     * string without arguments.
     */
    override fun getMessage(context: Context): String {
        var msg: String = when (validType) {
            ValidType.MIN_CHAR -> SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.MIN_CHARS)
            ValidType.MAX_CHAR -> SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.MAX_CHARS)
            ValidType.NOT_EMPTY, ValidType.EQUAL, ValidType.CUSTOM_SECURE_PIN, ValidType.SECURE_PIN -> SessionState.applicationContext.getString(errorMsgStringId)
            ValidType.UNIQUE_CHAR -> SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.MIN_UNIQUE_CHARS)
            ValidType.MIN_LOWER_CASE -> {
                SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.TOTAL_LOWERCASE)
            }
            ValidType.MIN_UPPER_CASE -> {
                SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.TOTAL_UPPERCASE)
            }
            ValidType.MIN_NUMERIC -> {
                SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.TOTAL_NUMERIC)
            }
            ValidType.MIN_SPECIAL_CHAR -> {
                SessionState.applicationContext.getString(errorMsgStringId, PasswordRules.TOTAL_SPECIAL_CHAR)
            }
        }
        return msg
    }

    override fun isValid(view: View): Boolean {
        // The cast throws ClassCastException if the rule is attached to a view that is not an
        // EditText.
        return validateText(view as EditText)
    }

}
