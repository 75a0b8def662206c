/*
 * Validates the new-PIN field of a SetPinBinding for ActivationSetPinFragment as the user types.
 * After each edit it resets the field's error color and asks the view model's extractPassword for
 * an error message. When the message is empty it unlocks the confirm field. Otherwise it shows the
 * message on the new-PIN field and locks the confirm field.
 */
package com.selrira.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.selrira.R;
import com.selrira.databinding.SetPinBinding;
import com.selrira.utils.SessionState;
import com.rengwuxian.materialedittext.MaterialEditText;
import androidx.core.content.ContextCompat;

public final class PinTextWatcher implements TextWatcher {

    final SetPinBinding $this_apply$inlined;
    final ActivationSetPinFragment this$0;

    public PinTextWatcher(SetPinBinding setPinBinding, ActivationSetPinFragment activationSetPinFragment) {
        this.$this_apply$inlined = setPinBinding;
        this.this$0 = activationSetPinFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable leaves both fields exactly as they were.
        if (editable != null) {
            MaterialEditText materialEditText = this.$this_apply$inlined.newPassword;
            SessionState sessionState = SessionState.INSTANCE;
            sessionState.getClass();
            // The error color is reset on every edit, before validation runs, so a new error
            // starts from the same color.
            materialEditText.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.textOnBackground));
            ActivationSetPinFragment activationSetPinFragment = this.this$0;
            String errorStringBasedOnPinInput = activationSetPinFragment.getActivationSetPinViewModel().extractPassword(editable);
            MaterialEditText materialEditText2 = this.$this_apply$inlined.confirmPassword;
            // An empty message means the input passed. The confirm field's validators are cleared
            // and it becomes focusable, touch-focusable and clickable again.
            if (errorStringBasedOnPinInput.length() == 0) {
                materialEditText2.clearValidators();
                materialEditText2.setFocusable(true);
                materialEditText2.setFocusableInTouchMode(true);
                materialEditText2.setClickable(true);
                return;
            }
            this.$this_apply$inlined.newPassword.setError(errorStringBasedOnPinInput);
            // The confirm field stays locked while the new PIN has an error, and the next edit
            // that yields an empty message unlocks it.
            materialEditText2.setFocusable(false);
            materialEditText2.setClickable(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Not used.
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Not used.
    }
}
