package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.TransactionConfirmationViewModel;

/**
 * Cancel buttons of the transaction confirmation screen: hand the click to the view model.
 */
public final class CancelClickListener implements View.OnClickListener {
    private TransactionConfirmationViewModel value;

    public final CancelClickListener setValue(final TransactionConfirmationViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public final void onClick(final View view) {
        this.value.onCancelClick(view);
    }
}
