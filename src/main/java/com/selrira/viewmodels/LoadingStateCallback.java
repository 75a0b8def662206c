/*
 * Runs on each observed property change and checks the shared wrong-PIN flag in UiEvents. When the
 * flag is set, it clears ChangePinViewModel's password fields and then resets the flag.
 */
package com.selrira.viewmodels;

import com.selrira.core.UiEvents;

public final class LoadingStateCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {

    final ChangePinViewModel changePinViewModel;

    public LoadingStateCallback(ChangePinViewModel changePinViewModel) {
        this.changePinViewModel = changePinViewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int i) {
        this.changePinViewModel.getClass();
        UiEvents uiEvents = UiEvents.INSTANCE;
        uiEvents.getClass();
        if (UiEvents.INSTANCE.getWrongPinObserver().get()) {
            this.changePinViewModel.clearPasswordFields();
            this.changePinViewModel.getClass();
            uiEvents.getClass();
            // The flag is reset after clearing, so later changes leave the fields alone until the
            // flag is raised again.
            UiEvents.INSTANCE.getWrongPinObserver().set(false);
        }
    }
}
