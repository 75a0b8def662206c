package com.selrira.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.HomeViewModel;

public abstract class WaitingDialogBinding extends ViewDataBinding {
    public final ImageView btnAfterLoginMenu;
    public final LinearLayout centerView;
    public final RelativeLayout headerView;
    public final TextView lblTrusted;
    public final TextView lblWaitingForConfirmation;
    public final ImageView logo;
    protected HomeViewModel mViewModel;
    public final ImageView waitIv;

    public abstract void setViewModel(HomeViewModel homeViewModel);

    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    public WaitingDialogBinding(Object obj, View view, int i, ImageView btnAfterLoginMenu, LinearLayout centerView, RelativeLayout headerView, TextView lblTrusted, TextView lblWaitingForConfirmation, ImageView logo, ImageView waitIv) {
        super(obj, view, i);
        this.btnAfterLoginMenu = btnAfterLoginMenu;
        this.centerView = centerView;
        this.headerView = headerView;
        this.lblTrusted = lblTrusted;
        this.lblWaitingForConfirmation = lblWaitingForConfirmation;
        this.logo = logo;
        this.waitIv = waitIv;
    }
}
