package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationManualViewModel;

public final class ActivationPinInfoClickListener implements View.OnClickListener {
    private ActivationManualViewModel value;

    public final ActivationPinInfoClickListener withViewModel(ActivationManualViewModel value) {
        this.value = value;
        if (value == null) {
            return null;
        }
        return this;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.value.onPinInfo();
    }
}
