package com.selrira.viewmodels;

import com.selrira.utils.CoroutineUtilKt;

/**
 * Every property-change callback relaunches updateBackBtnVisibility through launchMain. The sender
 * and property id are ignored.
 */
public final class BackBtnCallback
extends androidx.databinding.m {

    final ActivationContainerViewModel viewModel;

    public BackBtnCallback(ActivationContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(androidx.databinding.a_2 sender, int n) {
        ActivationContainerViewModel activationContainerViewModel = this.viewModel;
        activationContainerViewModel.getClass();
        CoroutineUtilKt.launchMain(new ActivationContainerViewModel$updateBackBtnVisibility$1(activationContainerViewModel, null));
    }
}
