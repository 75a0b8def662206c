/*
 * Keeps ActivationManualViewModel.activationCodeTextCount equal to the activation code field's
 * current length after every edit.
 */
package com.selrira.viewmodels

import android.text.Editable
import android.text.TextWatcher

class ActivationCodeTextWatcher(private val viewModel: ActivationManualViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Uses the whole text length, so pastes and deletions update the count as well.
        viewModel.activationCodeTextCount = s.length
    }

    override fun afterTextChanged(s: Editable) {}
}
