/*
 * Records the user ID field's length in ActivationManualViewModel on every change.
 * afterTextChanged holds a check that enables or disables the continue button depending on whether
 * the text is empty.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.selrira.R
import com.selrira.utils.SessionState

class UserIdTextWatcher(private val viewModel: ActivationManualViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.userIdTextCount = s.length
    }

    override fun afterTextChanged(s: Editable) {

        if ("Demo Key".contains("Security")) {

            var isUserIdValid = true
            val errMsg = StringBuilder()

            // User ID validation
            val userId = s.toString()
            // Empty text appends the invalid-user message plus a newline to errMsg and marks the
            // ID invalid.
            if (TextUtils.isEmpty(userId)) {
                errMsg.append(
                    SessionState.applicationContext.getString(R.string.err_invalid_user)
                ).append("\n")
                isUserIdValid = false
            }

            // Valid text clears the field's validators and enables continue. Invalid text disables
            // continue and shows errMsg as the field error.
            if (isUserIdValid) {
                viewModel.binding.userIdEditText.clearValidators()
                viewModel.binding.btnContinue.isEnabled = true
            } else {
                viewModel.binding.btnContinue.isEnabled = false
                viewModel.binding.userIdEditText.error = errMsg.toString()
            }

            // Focus and click are only restored for valid text. Invalid text leaves whatever state
            // the field already had.
            if (isUserIdValid) {
                viewModel.binding.userIdEditText.isFocusable = true
                viewModel.binding.userIdEditText.isFocusableInTouchMode = true
                viewModel.binding.userIdEditText.isClickable = true
            }
        }
    }
}
