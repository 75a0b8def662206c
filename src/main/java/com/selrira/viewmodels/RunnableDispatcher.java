package com.selrira.viewmodels;

/**
 * Kind 0 resets the QR scanner, 1 shows the update dialog, and anything else shows the web
 * view's update dialog. The view model type must match, or the cast fails.
 */
public final class RunnableDispatcher
implements Runnable {
    // Selects which view model task this runnable executes.
    public final int kind;
    public final BaseViewModel viewModel;

    public RunnableDispatcher(BaseViewModel baseViewModel, int n) {
        this.kind = n;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                QrScanViewModel.Companion.resetScanner((QrScanViewModel)this.viewModel);
                return;
            }
            case 1: {
                HomeViewModel.Companion.showUpdateDialog((HomeViewModel)this.viewModel);
                return;
            }
            default: 
        }
        TrustedWebViewViewModel.Companion.showUpdateDialog((TrustedWebViewViewModel)this.viewModel);
    }
}
