/*
 * Gives live feedback while the password is typed. After each change it resets the field's error
 * color to the normal text color and rebuilds the error text from the view model's initial rules.
 * An empty message after trimming clears the field's validators; otherwise the message becomes the
 * field error. The view model's binding and initialValidationRules must be set before the first
 * change.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextWatcher
import com.selrira.R
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState
import androidx.core.content.ContextCompat

 class PasswordTextWatcher(private val viewModel: CreatePasswordViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        viewModel.binding.passwordET.setErrorColor(
            ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.textOnBackground
            )
        )

        val errorMessage =
            PasswordValidator.buildErrorMessage(
                SessionState.applicationContext,
                s,
                viewModel.initialValidationRules
            ).trim().toString()
        if (errorMessage.isEmpty()) {
            viewModel.binding.passwordET.clearValidators()
        } else {
            viewModel.binding.passwordET.error = errorMessage
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
