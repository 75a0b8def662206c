/*
 * Holds the checks behind the password rules. The checks work on char arrays copied from EditText
 * fields through toCharArray, so callers can overwrite each copy with wipe once done. The digit,
 * special, upper and lower case checks compare counts against PasswordRules thresholds, and each
 * passes at once when the password text type is NUMERIC. The pin checks trim their input and test
 * it as a sequence or against PinBlacklist. buildErrorMessage runs a list of rule types over one
 * Editable and collects one message line per failed rule.
 */
package com.selrira.utils

import android.content.Context
import android.text.Editable
import android.widget.EditText
import com.selrira.R
import com.selrira.enums.TextType
import com.selrira.utils.CustomQuickRule.ValidType
import logging.Logger
import java.util.Random

object PasswordValidator {

    /**
     * Returns false when the trimmed pin is a run of consecutive ascending or descending
     * characters ('9' to '0' and '0' to '9' count as consecutive), true otherwise.
     */
    fun isNotSequence(pin: CharArray): Boolean {
        // Trimming drops leading and trailing chars up to and including space, so " 123 " is
        // tested as "123".
        var trimmed: String? = String(pin)
        trimmed = trimmed!!.trim { it <= ' ' }
        // An empty or single-char pin cannot form a run and is reported as not a sequence.
        if (trimmed.length <= 1) return true
        var ascending = true
        for (i in 1 until trimmed.length) {
            val c1 = trimmed[i]
            val c2 = trimmed[i - 1]
            // Ascending pass: each char must be one above the previous one, or a 9 followed by 0.
            // For example, 8901 counts as ascending and the method returns false.
            if (!(c1 == c2 + 1 || c2 == '9' && c1 == '0')) {
                ascending = false
                break
            }
        }
        if (ascending) return false
        // Descending pass: any step that is neither one below nor a 0 followed by 9 proves the pin
        // is not a sequence. 1243 already fails at 1 to 2 and returns true, while 4321 runs
        // through and returns false.
        for (i in 1 until trimmed.length) {
            val c1 = trimmed[i]
            val c2 = trimmed[i - 1]
            if (!(c1 == c2 - 1 || c2 == '0' && c1 == '9'))
                return true
        }
        return false
    }


    /**
     * Fills the array of chars with random characters.
     *
     * @param buffer array of chars to wipe
     */
    fun wipe(buffer: CharArray?) {
        // Null and empty arrays are left as they are. Otherwise every slot gets the low 16 bits of
        // a random int, so the original chars are gone from the array.
        if (buffer != null && buffer.size != 0) {
            val oRandom = Random()
            for (i in buffer.indices) {
                buffer[i] = oRandom.nextInt().toChar()
            }
        }
    }


    fun isSameText(password: EditText?, confirmPassword: EditText?): Boolean {
        // A null field throws NullPointerException. contentEquals needs equal length and equal
        // chars at every index, and both copies are wiped before the result is returned.
        val pw: CharArray = toCharArray(password!!)
        val pw1: CharArray = toCharArray(confirmPassword!!)
        val whatWeWant = pw.contentEquals(pw1)
        wipe(pw)
        wipe(pw1)
        return whatWeWant
    }

    fun hasMinDigits(char: CharArray): Boolean {
        var count = 0
        // For the NUMERIC text type the count is skipped and the check passes.
        if (PasswordRules.getPasswordTextType() == TextType.NUMERIC) {
            return true
        }
        for (i in char.indices) {
            if (char[i].isDigit()) {
                count = count + 1
            }
        }
        return count >= PasswordRules.TOTAL_NUMERIC
    }

    fun hasSpecialChar(char: CharArray): Boolean {
        var count = 0
        if (PasswordRules.getPasswordTextType() == TextType.NUMERIC) {
            return true
        }
        for (i in char) {
            // Anything that is not a digit, a letter or a Unicode space char counts as special;
            // for example ! and _ count, a space does not.
            if (!i.isDigit() && !i.isLetter() && !Character.isSpaceChar(i)) {
                count = count + 1
            }
        }
        return count >= PasswordRules.TOTAL_SPECIAL_CHAR
    }

    fun hasUpperCase(char: CharArray): Boolean {
        var count = 0
        if (PasswordRules.getPasswordTextType() == TextType.NUMERIC) {
            return true
        }
        for (i in char.indices) {
            if (char[i].isUpperCase()) {
                count = count + 1
            }
        }
        return count >= PasswordRules.TOTAL_UPPERCASE

    }

    fun isNotBlacklisted(pin: CharArray): Boolean {
        // Only the trimmed pin string is matched, so surrounding spaces do not let a listed pin
        // pass.
        val blacklist = PinBlacklist.getBlackListPinArray();
        var pinStr: String? = String(pin)
        pinStr = pinStr!!.trim { it <= ' ' }
        return !blacklist.contains(pinStr)
    }

    fun hasMinDistinctChars(char: CharArray): Boolean {
        // The set size is the number of distinct chars, so aab1 gives 3. Unlike the class checks,
        // it ignores the NUMERIC text type.
        var set = LinkedHashSet<Char>()
        for (item in char) {
            set.add(item)
        }
        return set.size >= PasswordRules.MIN_UNIQUE_CHARS
    }

    fun hasMinLowerCase(char: CharArray): Boolean {
        var count = 0
        if (PasswordRules.getPasswordTextType() == TextType.NUMERIC) {
            return true
        }
        for (i in char.indices) {
            if (char[i].isLowerCase()) {
                count += 1
            }
        }
        return count >= PasswordRules.TOTAL_LOWERCASE
    }

    /**
     * The context parameter is not read. MIN_CHAR and MAX_CHAR measure the Editable directly, and
     * the other checks share one copied char array that is wiped before returning. Each failed
     * rule appends one line, in the order of validTypes. An empty string means every listed rule
     * passed; EQUAL falls to else and never adds a line.
     */
    fun buildErrorMessage(context: Context?, passwordChars: Editable, validTypes: Array<ValidType>): String {
        val char = CharArray(passwordChars.length)
        passwordChars.getChars(0, char.size, char, 0)
        val result = StringBuilder()
        for (valid in validTypes) {
            when (valid) {
                ValidType.MIN_CHAR ->
                    if (passwordChars.length < PasswordRules.MIN_CHARS) {
                        result.appendLine(formatString(R.string.err_password_length, PasswordRules.MIN_CHARS))
                    }

                ValidType.MAX_CHAR ->
                    if (passwordChars.length > PasswordRules.MAX_CHARS) {
                        result.appendLine(formatString(R.string.err_password_length_max, PasswordRules.MAX_CHARS))
                    }

                ValidType.NOT_EMPTY ->
                    if (passwordChars.isNullOrEmpty()) {
                        result.appendLine(SessionState.getStringResource(R.string.err_password_empty))
                    }

                ValidType.UNIQUE_CHAR ->
                    if (!hasMinDistinctChars(char)) {
                        result.appendLine(formatString(R.string.err_password_sequence, PasswordRules.MIN_UNIQUE_CHARS))
                    }

                ValidType.SECURE_PIN ->
                    if (!isNotBlacklisted(char)) {
                        result.appendLine(SessionState.getStringResource(R.string.blacklist_pin))
                    }

                ValidType.MIN_LOWER_CASE -> {
                    if (!hasMinLowerCase(char)) {
                        result.appendLine(formatString(R.string.err_password_lowercase, PasswordRules.TOTAL_LOWERCASE))
                    }
                }
                ValidType.MIN_UPPER_CASE -> {
                    if (!hasUpperCase(char)) {
                        result.appendLine(formatString(R.string.err_password_uppercase, PasswordRules.TOTAL_UPPERCASE))
                    }
                }
                ValidType.MIN_NUMERIC -> {
                    if (!hasMinDigits(char)) {
                        result.appendLine(formatString(R.string.err_password_numeric, PasswordRules.TOTAL_NUMERIC))
                    }
                }
                ValidType.MIN_SPECIAL_CHAR -> {
                    if (!hasSpecialChar(char)) {
                        result.appendLine(formatString(R.string.err_password_special_case, PasswordRules.TOTAL_SPECIAL_CHAR))
                    }
                }
                ValidType.CUSTOM_SECURE_PIN -> {
                    isNotSequence(char)
                    Logger.error()
                    if (!isNotSequence(char)) {
                        // A sequential pin reports the same blacklist_pin message as SECURE_PIN.
                        result.appendLine(SessionState.getStringResource(R.string.blacklist_pin))
                    }
                }
                else -> {}
            }
        }
        wipe(char)
        return result.toString()
    }

    fun toCharArray(password: EditText): CharArray {
        // Copies straight from the Editable without building a String; the caller owns the
        // returned array and is the one to wipe it.
        val oResult = CharArray(password.length())
        password.text.getChars(0, oResult.size, oResult, 0)
        return oResult
    }
}
