package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.R;
import com.selrira.viewmodels.ChangePinViewModel;

/**
 * Binds fragment_change_pin, views found by id. Bit 1 marks a new view model, bit 2 the first
 * pass. Back, the three eye icons and continue go to the view model, and the three fields
 * write back into its currentPassword, password and confirmPassword.
 */
public final class ChangePasswordBindingImpl extends ChangePasswordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CurrentPasswordInverseListener currentPasswordTextListener = new CurrentPasswordInverseListener(this);
    private final PasswordChangeInverseListener passwordTextListener = new PasswordChangeInverseListener(this);
    private final ConfirmPasswordInverseListener confirmPasswordTextListener = new ConfirmPasswordInverseListener(this);
    private ChangePinBackClickListener backClickListener;
    private ChangePinNewEyeClickListener newPasswordEyeClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.btn_continue, 2);
        sViewsWithIds.put(R.id.center_view, 3);
        sViewsWithIds.put(R.id.confirmPasswordET, 4);
        sViewsWithIds.put(R.id.currentPasswordET, 5);
        sViewsWithIds.put(R.id.eye_confirm_pass_imageview, 6);
        sViewsWithIds.put(R.id.eye_cpass_imageview, 7);
        sViewsWithIds.put(R.id.eye_pass_imageview, 8);
        sViewsWithIds.put(R.id.header_view, 9);
        sViewsWithIds.put(R.id.passwordET, 10);
    }

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (ScrollView) bindings[3], (MaterialEditText) bindings[4], (MaterialEditText) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (RelativeLayout) bindings[9], (MaterialEditText) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChangePinViewModel value) {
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
        setViewModel((ChangePinViewModel) variable);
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
        ChangePinViewModel viewModel = mViewModel;
        ChangePinBackClickListener onBackClick = null;
        ChangePinNewEyeClickListener onNewPasswordEyeClick = null;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (backClickListener == null) {
                backClickListener = new ChangePinBackClickListener();
            }
            onBackClick = backClickListener.setValue(viewModel);
            if (newPasswordEyeClickListener == null) {
                newPasswordEyeClickListener = new ChangePinNewEyeClickListener();
            }
            onNewPasswordEyeClick = newPasswordEyeClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.back.setOnClickListener(onBackClick);
            this.btnContinue.setOnClickListener(viewModel == null ? null : view -> viewModel.validateForm());
            this.eyeConfirmPassImageview.setOnClickListener(viewModel == null ? null : view -> viewModel.toggleConfirmPasswordVisibility(view));
            this.eyeCpassImageview.setOnClickListener(viewModel == null ? null : view -> viewModel.toggleCurrentPasswordVisibility(view));
            this.eyePassImageview.setOnClickListener(onNewPasswordEyeClick);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordET, null, null, null, confirmPasswordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordET, null, null, null, currentPasswordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordET, null, null, null, passwordTextListener);
        }
    }
}
