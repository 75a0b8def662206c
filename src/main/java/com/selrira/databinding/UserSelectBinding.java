package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.activation.AppUserModel;
import com.selrira.R;

/**
 * Binds one row of the user list (recycler_multi_user_item), views found by id. Bit 1 marks a
 * new model, bit 2 the first pass. The row shows the user id of its AppUserModel; UserViewHolder
 * wires the checkbox and the row click.
 */
public final class UserSelectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout btnSelectCheck;
    public final CheckBox checkbox;
    public final TextView lblUsername;
    protected AppUserModel mModel;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_select_check, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.lbl_username, 3);
    }

    public UserSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSelectCheck = (LinearLayout) bindings[1];
        this.checkbox = (CheckBox) bindings[2];
        this.lblUsername = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AppUserModel getModel() {
        return mModel;
    }

    public void setModel(AppUserModel value) {
        this.mModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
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
        if (variableId != 1) {
            return false;
        }
        setModel((AppUserModel) variable);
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
        AppUserModel model = mModel;
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.lblUsername, model != null ? model.getUserId() : null);
        }
    }
}
