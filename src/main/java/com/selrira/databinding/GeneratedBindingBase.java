package com.selrira.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrira.interfaces.OnMenuClickListener;
import com.selrira.viewmodels.MenuViewModel;

/**
 * Holds the menu screen's close button, logo, item list and trusted label and its MenuViewModel;
 * MenuHeaderBindingImpl stores the model through setViewModel.
 */
public abstract class GeneratedBindingBase extends ViewDataBinding {
    public final ImageView close;
    public final ImageView logo;
    protected OnMenuClickListener mListener;
    protected MenuViewModel mViewModel;
    public final RecyclerView menuRecyclerView;
    public final TextView trusted;

    public GeneratedBindingBase(final Object o, final View view, final int n, final ImageView close, final ImageView logo, final RecyclerView menuRecyclerView, final TextView trusted) {
        super(o, view, n);
        this.close = close;
        this.logo = logo;
        this.menuRecyclerView = menuRecyclerView;
        this.trusted = trusted;
    }

    public abstract void setViewModel(final MenuViewModel p0);

    public MenuViewModel getViewModel() {
        return mViewModel;
    }

    public OnMenuClickListener getListener() {
        return mListener;
    }

    public void setListener(final OnMenuClickListener listener) {
        this.mListener = listener;
    }
}
