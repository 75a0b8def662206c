package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.g_2;
import androidx.databinding.s_2;
import androidx.databinding.w_2;

import com.selrira.viewmodels.AppViewModel;

public final class FragmentLayoutBinding extends SimpleViewModelBinding {
    private static final s_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public FragmentLayoutBinding(g_2 bindingComponent, View root) {
        this(bindingComponent, root, w_2.r(root, 1, sViewsWithIds));
    }

    private FragmentLayoutBinding(g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        w(root);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        u();
    }

    @Override // androidx.databinding.w_2
    public final boolean p() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.w_2
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.w_2
    public final boolean s(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // com.selrira.databinding.SimpleViewModelBinding
    public final void setViewModel(AppViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
