package com.selrira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.selrira.R;
import com.selrira.viewmodels.MainViewModel;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public static final int INITIAL_INDEX = 0;
    public final FrameLayout fragmentHost;
    public final LinearLayout mainView;
    protected MainViewModel mViewModel;
    public final FragmentContainerView promotionFragmentView;

    public abstract void setViewModel(MainViewModel mainViewModel);

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    public MainLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, LinearLayout linearLayout, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.fragmentHost = frameLayout;
        this.mainView = linearLayout;
        this.promotionFragmentView = fragmentContainerView;
    }
}
