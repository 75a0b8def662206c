/*
 * Routes an editor action from a text field to the stored view model: kind 0 goes to
 * ActivationManualViewModel.Companion.onEditorAction, every other kind to
 * ChangePinViewModel.onEditorAction. It returns false in all cases, so the action is never
 * reported as consumed.
 */
package com.selrira.viewmodels;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener
implements TextView.OnEditorActionListener {
    // Selects which view model handles the editor action.
    public final int kind;
    public final BaseViewModel viewModel;

    public EditorActionListener(BaseViewModel baseViewModel, int n) {
        this.kind = n;
        this.viewModel = baseViewModel;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                ActivationManualViewModel.Companion.onEditorAction((ActivationManualViewModel)this.viewModel, n, keyEvent);
                break;
            }
            // A view model of any other type here fails the cast with ClassCastException.
            default: {
                ((ChangePinViewModel)this.viewModel).onEditorAction(n, keyEvent);
            }
        }
        return false;
    }
}
