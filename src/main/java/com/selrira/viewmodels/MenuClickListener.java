/*
 * Dismisses the MenuViewModel's alert dialog on click: kind 0, kind 1 and every other value each
 * end in MenuViewModel.Companion.dismissAlertDialog, so the stored kind does not change the
 * outcome and the clicked view is not used.
 */
package com.selrira.viewmodels;

import android.view.View;

public final class MenuClickListener
implements View.OnClickListener {
    // Selects which MenuViewModel action this listener triggers.
    public final int kind;
    public final MenuViewModel menuViewModel;

    public MenuClickListener(MenuViewModel menuViewModel, int n) {
        this.kind = n;
        this.menuViewModel = menuViewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MenuViewModel.Companion.dismissAlertDialog(this.menuViewModel);
                return;
            }
            case 1: {
                MenuViewModel.Companion.dismissAlertDialog(this.menuViewModel);
                return;
            }
            default: 
        }
        MenuViewModel.Companion.dismissAlertDialog(this.menuViewModel);
    }
}
