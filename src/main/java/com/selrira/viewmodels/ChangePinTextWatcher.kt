/*
 * Validates the new PIN on every edit against the initial password rules, using the view model's
 * binding. A clean result clears the field's validators and unlocks the confirmation field. Any
 * message is shown as the field's error and locks confirmation, so a mismatch check cannot begin
 * before the new PIN passes.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextWatcher
import com.selrira.utils.PasswordRules
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState

class ChangePinTextWatcher(private val viewModel: ChangePinViewModel) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val errorMessage = PasswordValidator.buildErrorMessage(SessionState.applicationContext, editable, PasswordRules.getInitialValidationRules())
        // Characters at or below space are trimmed from both ends, so a message made only of
        // whitespace counts as no error.
        val trimmedMessage: String = errorMessage.trim { it <= ' ' }
        if (trimmedMessage.isEmpty()) {
            viewModel.binding.passwordET.clearValidators()
            viewModel.binding.confirmPasswordET.isFocusable = true
            viewModel.binding.confirmPasswordET.isFocusableInTouchMode = true
            viewModel.binding.confirmPasswordET.isClickable = true
        } else {
            viewModel.binding.passwordET.error = trimmedMessage
            viewModel.binding.confirmPasswordET.isFocusable = false
            viewModel.binding.confirmPasswordET.isClickable = false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}
