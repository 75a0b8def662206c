package com.selrira.databinding;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.selrira.viewmodels.ActivationManualViewModel;

public final class ManualActivationContinueClickListener implements View.OnClickListener {
    private ActivationManualViewModel value;

    public final ManualActivationContinueClickListener withViewModel(ActivationManualViewModel value) {
        this.value = value;
        if (value == null) {
            return null;
        }
        return this;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Validates the form as the keyboard's Done action does; success starts the activation.
        ActivationManualViewModel.Companion.onEditorAction(this.value, EditorInfo.IME_ACTION_DONE, null);
    }
}
