package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.R;

/**
 * Binding of dialog_enable_fingerprint. The layout declares no variables, so a pass writes no view;
 * ButtonDialogFragment fills the views itself (the PIN prompt of the fingerprint setting).
 */
public final class ActivationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView eyePassImageview;
    public final TextView negativeBtnTv;
    public final MaterialEditText pinEditText;
    public final TextView positiveBtnTv;
    public final TextView titleTv;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.pin_editText, 2);
        sViewsWithIds.put(R.id.eye_pass_imageview, 3);
        sViewsWithIds.put(R.id.negative_btn_tv, 4);
        sViewsWithIds.put(R.id.positive_btn_tv, 5);
    }

    public ActivationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleTv = (TextView) bindings[1];
        this.pinEditText = (MaterialEditText) bindings[2];
        this.eyePassImageview = (ImageView) bindings[3];
        this.negativeBtnTv = (TextView) bindings[4];
        this.positiveBtnTv = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
