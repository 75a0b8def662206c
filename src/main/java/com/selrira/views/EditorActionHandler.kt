package com.selrira.views

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.selrira.viewmodels.ActivationSetPinViewModel
import com.mobsandgeeks.saripaar.Validator

/**
 * The mode decides which type the listener is cast to, so the wrong pairing throws
 * ClassCastException.
 */
class EditorActionHandler(
    private val validationListener: Validator.ValidationListener,
    private val mode: Int // 0 = set PIN screen, otherwise login screen
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textViewNew: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                val viewModel = validationListener as ActivationSetPinViewModel
                // Validation runs on a Done action, with or without a key event, or on an Enter
                // key event.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    viewModel.validator.validate()
                    // Returning false leaves the action unconsumed, so default IME handling still
                    // runs.
                    return false
                }
            }

            else -> {
                val loginFragment = validationListener as LoginFragment
                // The result is ignored; this handler always reports the action as unconsumed.
                loginFragment.onEditorAction(actionId, event)
            }
        }
        return false
    }
}
