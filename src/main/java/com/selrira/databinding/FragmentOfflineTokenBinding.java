package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selrira.R;
import com.selrira.viewmodels.OfflineTokenViewModel;

/**
 * Binds fragment_offline_token: the token text (binding_1) shows the view model's token, the
 * other views are found by id. Bit 1 marks a new view model, bit 2 the first pass and bit 4 a
 * change of the token field. The button regenerates the token and the menu icon opens the
 * post-login menu, both through the view model.
 */
public final class FragmentOfflineTokenBinding extends LoginHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final TextView mboundView1;
    private RegenerateTokenClickListener regenerateClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_loginMenu, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.center_view, 4);
        sViewsWithIds.put(R.id.header_view, 5);
        sViewsWithIds.put(R.id.logo, 6);
    }

    public FragmentOfflineTokenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOfflineTokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (Button) bindings[3], (LinearLayout) bindings[4], (FrameLayout) bindings[5], (ImageView) bindings[6]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(OfflineTokenViewModel value) {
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
        setViewModel((OfflineTokenViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OfflineTokenViewModel viewModel = mViewModel;
        RegenerateTokenClickListener onRegenerateClick = null;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (regenerateClickListener == null) {
                regenerateClickListener = new RegenerateTokenClickListener();
            }
            onRegenerateClick = regenerateClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.btnLoginMenu.setOnClickListener(viewModel == null ? null : view -> viewModel.exportTokens(view));
            this.button.setOnClickListener(onRegenerateClick);
        }
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> token = viewModel != null ? viewModel.getToken() : null;
            updateRegistration(0, token);
            TextViewBindingAdapter.setText(this.mboundView1, token != null ? token.get() : null);
        }
    }
}
