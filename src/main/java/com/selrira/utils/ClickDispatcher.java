/*
 * Turns a view click into one of three DialogManager notifications, each given the PopUpAction
 * stored at construction; the integer passed with it picks which one.
 */
package com.selrira.utils;

import android.view.View;

public final class ClickDispatcher
implements View.OnClickListener {
    // Selects which DialogManager callback this listener forwards to.
    public final int kind;
    public final PopUpAction popUpAction;

    public ClickDispatcher(PopUpAction popUpAction, int n2) {
        this.kind = n2;
        this.popUpAction = popUpAction;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogManager.INSTANCE.notifySecondaryAlert(this.popUpAction);
                return;
            }
            case 1: {
                DialogManager.INSTANCE.notifyTertiaryAlert(this.popUpAction);
                return;
            }
            // Kinds other than 0 and 1, negative ones included, reach the primary notification
            // below.
            default: 
        }
        DialogManager.INSTANCE.notifyPrimaryAlert(this.popUpAction);
    }
}
