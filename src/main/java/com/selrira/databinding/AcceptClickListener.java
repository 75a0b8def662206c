package com.selrira.databinding;

import android.view.View;

import com.selrira.viewmodels.TransactionConfirmationViewModel;

/**
 * Accept buttons of the transaction confirmation screen: hand the click to the view model.
 */
public final class AcceptClickListener implements View.OnClickListener {
    private TransactionConfirmationViewModel value;

    public final AcceptClickListener setValue(final TransactionConfirmationViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public final void onClick(final View view) {
        this.value.onOkClick(view);
    }
}
