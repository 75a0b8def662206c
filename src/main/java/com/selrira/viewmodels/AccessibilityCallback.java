/*
 * Voices the idle-timeout countdown: on any property change it announces IdleTimeoutManager's
 * remaining time as digits through the captured view, and once that value reads 0 it shows the
 * please_wait toast via BaseViewModel.Companion.
 */
package com.selrira.viewmodels;

import android.view.View;

import com.selrira.R;
import com.selrira.utils.IdleTimeoutManager;

public final class AccessibilityCallback
extends androidx.databinding.Observable.OnPropertyChangedCallback {
    final View view;
    final PinRequiredViewModel viewModel;

    public AccessibilityCallback(View view, PinRequiredViewModel pinRequiredViewModel) {
        this.view = view;
        this.viewModel = pinRequiredViewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int n) {
        View view = this.view;
        IdleTimeoutManager.INSTANCE.getClass();
        view.announceForAccessibility(String.valueOf(IdleTimeoutManager.INSTANCE.getTimeRemaining().get()));
        // The toast check reads the remaining time afresh rather than reusing the announced value.
        if (IdleTimeoutManager.INSTANCE.getTimeRemaining().get() == 0) {
            PinRequiredViewModel pinRequiredViewModel = this.viewModel;
            int n2 = R.string.please_wait;
            pinRequiredViewModel.getClass();
            BaseViewModel.Companion.showToast(n2);
        }
    }
}
