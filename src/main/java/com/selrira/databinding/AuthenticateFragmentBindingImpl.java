package com.selrira.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.R;
import com.selrira.viewmodels.LoginViewModel;

/**
 * Binds fragment_login, views found by id. Bit 1 marks a new view model, bit 2 the first pass,
 * bits 4 and 8 the view model's showBack and showFingerPrint (local fields 0 and 1), which show
 * the back arrow and the fingerprint icon. The eye icon toggles the PIN through the view model
 * and typed text goes to its password; LoginFragment wires the buttons' clicks itself.
 */
public final class AuthenticateFragmentBindingImpl extends AuthenticateFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final PasswordTextListener passwordTextListener = new PasswordTextListener(this);
    private LoginPinEyeClickListener eyeClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AuthenticateContent, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.btn_loginBack, 3);
        sViewsWithIds.put(R.id.btn_loginMenu, 4);
        sViewsWithIds.put(R.id.center_view, 5);
        sViewsWithIds.put(R.id.eye_pass_imageview, 6);
        sViewsWithIds.put(R.id.fingerPrintImageView, 7);
        sViewsWithIds.put(R.id.header_view, 8);
        sViewsWithIds.put(R.id.lbl_forgotPIN, 9);
        sViewsWithIds.put(R.id.passwordET, 10);
        sViewsWithIds.put(R.id.pink_icon, 11);
        sViewsWithIds.put(R.id.textViewAuthenticate, 12);
    }

    public AuthenticateFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AuthenticateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RelativeLayout) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[9], (MaterialEditText) bindings[10], (ImageView) bindings[11], (TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel value) {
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
        setViewModel((LoginViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 4L : 8L;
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
        LoginViewModel viewModel = mViewModel;
        LoginPinEyeClickListener onEyeClick = null;
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            if (eyeClickListener == null) {
                eyeClickListener = new LoginPinEyeClickListener();
            }
            onEyeClick = eyeClickListener.withViewModel(viewModel);
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.eyePassImageview.setOnClickListener(onEyeClick);
        }
        if ((dirtyFlags & 7L) != 0L) {
            ObservableBoolean showBack = viewModel != null ? viewModel.getShowBack() : null;
            updateRegistration(0, showBack);
            this.btnLoginBack.setVisibility(showBack != null && showBack.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 11L) != 0L) {
            ObservableBoolean showFingerPrint = viewModel != null ? viewModel.getShowFingerPrint() : null;
            updateRegistration(1, showFingerPrint);
            this.fingerPrintImageView.setVisibility(showFingerPrint != null && showFingerPrint.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.passwordET, null, null, null, passwordTextListener);
        }
    }
}
