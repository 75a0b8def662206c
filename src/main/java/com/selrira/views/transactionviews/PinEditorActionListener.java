/*
 * Hands each editor action of a text view to PinRequiredFragment, along with the action id and key
 * event.
 */
package com.selrira.views.transactionviews;

import android.view.KeyEvent;
import android.widget.TextView;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinRequiredFragment fragment;
    public PinEditorActionListener(PinRequiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PinRequiredFragment.onPasswordEditorAction(fragment, actionId, keyEvent);
        // False marks the action as not consumed, so the view's default editor handling still
        // runs.
        return false;
    }
}
