package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selrira.R;
import com.selrira.viewmodels.UserActivationViewModel;

/**
 * Binds fragment_activation_pin_selection, views found by id. Bit 1 marks a new view model, bit
 * 2 the first pass. The existing-PIN choice goes on with submitActivation (the exist-PIN step),
 * the new-PIN choice with submitActivationRetry (the set-PIN step).
 */
public final class FragmentActivationPinSelectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnExistingPassword;
    public final Button btnNewPassword;
    public final TextView lblText;
    public final TextView lblText1;
    protected UserActivationViewModel mViewModel;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_existing_password, 1);
        sViewsWithIds.put(R.id.btn_new_password, 2);
        sViewsWithIds.put(R.id.lbl_text, 3);
        sViewsWithIds.put(R.id.lbl_text1, 4);
    }

    public FragmentActivationPinSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentActivationPinSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnExistingPassword = (Button) bindings[1];
        this.btnNewPassword = (Button) bindings[2];
        this.lblText = (TextView) bindings[3];
        this.lblText1 = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public UserActivationViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(UserActivationViewModel value) {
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
        setViewModel((UserActivationViewModel) variable);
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
        UserActivationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3L) != 0L) {
            this.btnExistingPassword.setOnClickListener(viewModel == null ? null : view -> viewModel.submitActivation());
            this.btnNewPassword.setOnClickListener(viewModel == null ? null : view -> viewModel.submitActivationRetry());
        }
    }
}
