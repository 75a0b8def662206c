package com.selrira.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.activation.MenuItemModel;
import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * Holds one menu row's icon, text and switch and its MenuItemModel; MenuSwitchItemBinding stores
 * the model through setModel.
 */
public abstract class BaseMenuSwitchItemBinding extends ViewDataBinding {
    protected MenuItemModel mModel;
    public final ImageView menuIconImageView;
    public final TextView menuTextView;
    public final RelativeLayout menuTopView;
    public final SwitchView switchView;

    public BaseMenuSwitchItemBinding(final Object o, final View view, final int n, final ImageView menuIconImageView, final TextView menuTextView, final RelativeLayout menuTopView, final SwitchView switchView) {
        super(o, view, n);
        this.menuIconImageView = menuIconImageView;
        this.menuTextView = menuTextView;
        this.menuTopView = menuTopView;
        this.switchView = switchView;
    }

    public abstract void setModel(final MenuItemModel p0);

    public MenuItemModel getModel() {
        return mModel;
    }
}
