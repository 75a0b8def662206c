package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.budiyev.android.codescanner.CodeScannerView;
import com.selrira.R;
import com.selrira.viewmodels.QrScanViewModel;

/**
 * Binds fragment_qr_scanner: the scanner view is found by id, the "enter manually" text by tag. Bit 1
 * marks a new view model, bit 2 the first pass; ActivationQrScanFragment runs the scanner itself, and
 * a pass only points the "enter manually" text at the view model.
 */
public final class FragmentQrScannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CodeScannerView scannerView;
    private final TextView mboundView2;
    private EnterManuallyClickListener mManualClickListener;
    protected QrScanViewModel mViewModel;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanner_view, 1);
    }

    public FragmentQrScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentQrScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scannerView = (CodeScannerView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public QrScanViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(QrScanViewModel value) {
        this.mViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (variableId != 3) {
            return false;
        }
        setViewModel((QrScanViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The "enter manually" text opens manual activation while a view model is bound.
        if ((dirtyFlags & 3L) != 0L) {
            if (mManualClickListener == null) {
                mManualClickListener = new EnterManuallyClickListener();
            }
            mboundView2.setOnClickListener(mManualClickListener.setValue(mViewModel));
        }
    }
}
