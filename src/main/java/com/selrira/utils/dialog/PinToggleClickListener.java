/*
 * Binds a password-visibility toggle to one PIN field: the edit text, dialog fragment and icon
 * given at construction are passed on each click to
 * ButtonDialogFragment.Companion.togglePasswordVisibility.
 */
package com.selrira.utils.dialog;

import android.view.View;
import android.widget.ImageView;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class PinToggleClickListener
implements View.OnClickListener {
    public final MaterialEditText editText;
    public final ButtonDialogFragment helper;
    public final ImageView toggleView;

    public PinToggleClickListener(MaterialEditText materialEditText, ButtonDialogFragment buttonDialogFragment, ImageView imageView) {
        this.editText = materialEditText;
        this.helper = buttonDialogFragment;
        this.toggleView = imageView;
    }

    @Override
    public final void onClick(View view) {
        MaterialEditText materialEditText = this.editText;
        ButtonDialogFragment buttonDialogFragment = this.helper;
        ImageView imageView = this.toggleView;
        // The clicked view is not used; only the three stored references reach the toggle.
        ButtonDialogFragment.Companion.togglePasswordVisibility(materialEditText, buttonDialogFragment, imageView);
    }
}
