/*
 * Rechecks the set-PIN fields after each edit. When PasswordValidator.isSameText finds the new and
 * confirmation fields equal, the confirmation field loses its validators and error. Otherwise it
 * shows the mismatch message. Only afterTextChanged does anything; the other two callbacks are
 * empty.
 */
package com.selrira.views

import android.text.Editable
import android.text.TextWatcher
import com.selrira.R
import com.selrira.utils.PasswordValidator
import com.selrira.utils.SessionState

class PasswordMatchWatcher(private val activationSetPinFragment: ActivationSetPinFragment) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null editable skips the check entirely.
        if (editable != null) {
            val textViewNew = activationSetPinFragment.binding.newPassword
            val textViewConfirm = activationSetPinFragment.binding.confirmPassword
            when {
                PasswordValidator.isSameText(
                    textViewNew,
                    textViewConfirm
                ) -> {
                    // On a match, the confirmation field's validators are removed and its
                    // error is cleared.
                    activationSetPinFragment.binding.confirmPassword.clearValidators()
                    activationSetPinFragment.binding.confirmPassword.error = null
                }
                else -> {
                    // Validators removed on an earlier match are not added back here, so a later
                    // mismatch sets only this error text.
                    activationSetPinFragment.binding.confirmPassword.error =
                        SessionState.getStringResource(R.string.err_password_mismatch)
                }
            }
        }

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
