package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.budiyev.android.codescanner.CodeScannerView;
import com.selrira.R;
import com.selrira.viewmodels.QrLoginViewModel;

/**
 * Binds fragment_q_r_login, views found by id. Bit 1 marks a new view model, bit 2 the first
 * pass. The menu icon sends the click to the view model; QRLoginFragment runs the scanner.
 */
public final class FragmentQRLoginBinding extends ScannerLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private QrLoginMenuClickListener menuClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error, 1);
        sViewsWithIds.put(R.id.pink_icon, 2);
        sViewsWithIds.put(R.id.scanDescTV, 3);
        sViewsWithIds.put(R.id.scanFragment, 4);
        sViewsWithIds.put(R.id.scanTV, 5);
        sViewsWithIds.put(R.id.scanner_view, 6);
    }

    public FragmentQRLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentQRLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5], (CodeScannerView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(QrLoginViewModel value) {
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
        setViewModel((QrLoginViewModel) variable);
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
        QrLoginViewModel viewModel = mViewModel;
        QrLoginMenuClickListener onMenuClick = null;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (menuClickListener == null) {
                menuClickListener = new QrLoginMenuClickListener();
            }
            onMenuClick = menuClickListener.withViewModel(viewModel);
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.pinkIcon.setOnClickListener(onMenuClick);
        }
    }
}
