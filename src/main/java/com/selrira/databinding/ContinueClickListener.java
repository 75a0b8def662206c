package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationSetPinViewModel;

/**
 * Activate button of the set-PIN screen: validates the form through the view model.
 */
public final class ContinueClickListener implements View.OnClickListener {
    private ActivationSetPinViewModel value;

    public final ContinueClickListener withViewModel(final ActivationSetPinViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public final void onClick(final View view) {
        this.value.validateForm();
    }
}
