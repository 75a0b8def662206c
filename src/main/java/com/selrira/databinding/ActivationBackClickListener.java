package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.ActivationContainerViewModel;

/**
 * Back button of the activation header: hands the click to the view model.
 */
public final class ActivationBackClickListener implements View.OnClickListener {
    private ActivationContainerViewModel value;

    public final ActivationBackClickListener withViewModel(final ActivationContainerViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public final void onClick(final View view) {
        this.value.onBackClicked(view);
    }
}
