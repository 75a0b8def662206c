/*
 * Builds the about dialog binding from an inflated view. mapBindings fills an 11-slot array, with
 * slot 0 the root layout and slots 1 to 10 the views listed in the id table, and the private
 * constructor casts those slots into the parent's fields. The layout has no variables or observed
 * fields, so a binding pass only clears the single dirty bit that construction and invalidateAll
 * set.
 */
package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrira.R;

public final class AboutDialogBindingImpl extends AboutDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the private constructor overwrites it with 1 before requesting
     * the first rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        // The id table maps each view id to its slot in the bindings array, and these slot numbers
        // must match the indexes cast in the private constructor.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_tv, 1);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.info_layout_ll, 2);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.titleAppName, 3);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.appName, 4);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.titleAppVersion, 5);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.appVersion, 6);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.titleSdkVersion, 7);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.sdkVersion, 8);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.webSiteLink, 9);
        AboutDialogBindingImpl.sViewsWithIds.put(R.id.positive_btn_tv, 10);
    }

    public AboutDialogBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, AboutDialogBindingImpl.sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, since the constructor passes 0 local fields, so no change
        // notification ever marks this binding dirty.
        return false;
    }

    private AboutDialogBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[2], (TextView) bindings[10],
                (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[1],
                (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, and returning false tells the caller the variable was not
        // set.
        return false;
    }
}
