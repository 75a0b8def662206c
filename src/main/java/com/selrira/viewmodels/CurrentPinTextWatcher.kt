/*
 * Checks the current PIN field after each edit against the not-empty rule alone. A blank message
 * clears the field's validators; otherwise the message becomes its error.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextWatcher
import com.selrira.utils.CustomQuickRule
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState

class CurrentPinTextWatcher(private val viewModel : ChangePinViewModel) : TextWatcher{
    override fun afterTextChanged(editable: Editable) {
        val errorMessage = PasswordValidator.buildErrorMessage(SessionState.applicationContext,editable, arrayOf(CustomQuickRule.ValidType.NOT_EMPTY))
        // Trimming everything at or below the space character means a message of only whitespace
        // is treated as valid.
        val trimmedMessage: String = errorMessage.trim { it <= ' ' }
        if (trimmedMessage.isEmpty()) {
            viewModel.binding.currentPasswordET.clearValidators()
        } else {
            viewModel.binding.currentPasswordET.error = trimmedMessage
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }
}
