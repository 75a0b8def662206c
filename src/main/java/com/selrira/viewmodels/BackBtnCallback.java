/*
 * Recomputes the back button's visibility whenever the observed object reports a property change,
 * whatever the property: it starts updateBackBtnVisibilityCoroutine for the stored
 * ActivationContainerViewModel through CoroutineUtilKt.launchMain, capturing the view model for
 * that coroutine.
 */
package com.selrira.viewmodels;

import com.selrira.utils.CoroutineUtilKt;

public final class BackBtnCallback
extends androidx.databinding.Observable.OnPropertyChangedCallback {

    final ActivationContainerViewModel viewModel;

    public BackBtnCallback(ActivationContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int n) {
        ActivationContainerViewModel activationContainerViewModel = this.viewModel;
        activationContainerViewModel.getClass();
        CoroutineUtilKt.launchMain((scope, continuation) -> ActivationContainerViewModelUpdateBackBtnVisibilityCoroutineKt.updateBackBtnVisibilityCoroutine(activationContainerViewModel, continuation));
    }
}
