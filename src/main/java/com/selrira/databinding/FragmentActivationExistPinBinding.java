package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.R;
import com.selrira.viewmodels.CreatePasswordViewModel;

/**
 * Binds fragment_activation_exist_pin, views found by id. Bit 1 marks a new view model, bit 2
 * the first pass. The eye, info and continue clicks go to the view model, and typed text to
 * its newPassword.
 */
public final class FragmentActivationExistPinBinding extends PinEntryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final PasswordInverseListener passwordTextListener = new PasswordInverseListener(this);
    private ExistPinEyeClickListener eyeClickListener;
    private ExistPinContinueClickListener continueClickListener;
    private PinInfoClickListener pinInfoClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_spotify, 1);
        sViewsWithIds.put(R.id.center_view, 2);
        sViewsWithIds.put(R.id.eye_pass_imageview, 3);
        sViewsWithIds.put(R.id.info, 4);
        sViewsWithIds.put(R.id.lbl_forgotPIN, 5);
        sViewsWithIds.put(R.id.lbl_text, 6);
        sViewsWithIds.put(R.id.passwordET, 7);
    }

    public FragmentActivationExistPinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentActivationExistPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (MaterialEditText) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CreatePasswordViewModel value) {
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
        setViewModel((CreatePasswordViewModel) variable);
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
        CreatePasswordViewModel viewModel = mViewModel;
        ExistPinEyeClickListener onEyeClick = null;
        ExistPinContinueClickListener onContinueClick = null;
        PinInfoClickListener onInfoClick = null;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (eyeClickListener == null) {
                eyeClickListener = new ExistPinEyeClickListener();
            }
            onEyeClick = eyeClickListener.setValue(viewModel);
            if (continueClickListener == null) {
                continueClickListener = new ExistPinContinueClickListener();
            }
            onContinueClick = continueClickListener.setValue(viewModel);
            if (pinInfoClickListener == null) {
                pinInfoClickListener = new PinInfoClickListener();
            }
            onInfoClick = pinInfoClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.btnSpotify.setOnClickListener(onContinueClick);
            this.eyePassImageview.setOnClickListener(onEyeClick);
            this.info.setOnClickListener(onInfoClick);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.passwordET, null, null, null, passwordTextListener);
        }
    }
}
