/*
 * Recolors validation errors as fields gain or lose focus. The integer kind picks the field and
 * decides which view model the owner is cast to: kinds 0 to 2 expect a ChangePinViewModel and any
 * other value a CreatePasswordViewModel, so a wrong pairing throws a cast exception at the first
 * focus change. A focused field shows its error in the on-background text color and an unfocused
 * one in red.
 */
package com.selrira.viewmodels

import android.view.View
import com.selrira.R
import androidx.core.content.ContextCompat
import com.selrira.utils.SessionState

class FocusChangeListener(private val owner: BaseViewModel, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val b = owner as ChangePinViewModel
                if (hasFocus) {
                    b.binding.passwordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.textOnBackground))
                    // Entering the new PIN field empties the confirmation field and drops its
                    // error, so confirmation must be retyped after every change to the new PIN.
                    b.binding.confirmPasswordET.setText("")
                    b.binding.confirmPasswordET.error = null
                } else {
                    b.binding.passwordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.colorRed))
                }
            }
            1 -> {
                val b = owner as ChangePinViewModel
                if (hasFocus) {
                    b.binding.currentPasswordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.textOnBackground))
                } else {
                    b.binding.currentPasswordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.colorRed))
                }
            }
            2 -> {
                val b = owner as ChangePinViewModel
                // Kind 2 reacts only to gaining focus, so leaving the confirmation field keeps its
                // current error color.
                if (hasFocus) {
                    b.binding.confirmPasswordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.textOnBackground))
                }
            }
            else -> {
                val b = owner as CreatePasswordViewModel
                if (hasFocus) {
                    b.binding.passwordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.textOnBackground))
                } else {
                    b.binding.passwordET.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.colorRed))
                }
            }
        }
    }
}
