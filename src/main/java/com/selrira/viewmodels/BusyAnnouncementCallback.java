/*
 * Runs on each observed property change. It announces the idle-timeout manager's remaining time
 * through accessibility, and it shows a please-wait toast once that time reaches zero.
 */
package com.selrira.viewmodels;

import android.view.View;

import com.selrira.R;
import com.selrira.utils.IdleTimeoutManager;

public final class BusyAnnouncementCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {

    final View $view;
    final TransactionConfirmationViewModel this$0;

    public BusyAnnouncementCallback(View view, TransactionConfirmationViewModel transactionConfirmationViewModel) {
        this.$view = view;
        this.this$0 = transactionConfirmationViewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int i) {
        // The counter is read fresh on each change and spoken as plain text, so a value of 5 is
        // announced as "5".
        this.$view.announceForAccessibility(String.valueOf(IdleTimeoutManager.INSTANCE.getTimeRemaining().get()));
        if (IdleTimeoutManager.INSTANCE.getTimeRemaining().get() == 0) {
            this.this$0.getClass();
            BaseViewModel.Companion.showToast(R.string.please_wait);
        }
    }
}
