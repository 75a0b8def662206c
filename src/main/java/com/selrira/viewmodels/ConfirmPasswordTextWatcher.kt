/*
 * Rechecks the confirmation field after each edit by comparing it with the new PIN field. Matching
 * text clears its validators; any difference sets the mismatch string from resources as its error.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextWatcher
import com.selrira.R
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState

class ConfirmPasswordTextWatcher(private val viewModel: ChangePinViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        if (PasswordValidator.isSameText(viewModel.binding.passwordET, viewModel.binding.confirmPasswordET)) {
            viewModel.binding.confirmPasswordET.clearValidators()
        } else {
            viewModel.binding.confirmPasswordET.error = SessionState.applicationContext.getString(R.string.err_password_mismatch)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
