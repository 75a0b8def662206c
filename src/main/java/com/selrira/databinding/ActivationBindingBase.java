package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.viewmodels.ActivationManualViewModel;

/**
 * Holds the manual activation screen's views (tenant, user id and activation code fields) and its
 * ActivationManualViewModel; ActivationBindingImpl stores the model through setViewModel.
 */
public abstract class ActivationBindingBase extends ViewDataBinding {
    public final MaterialEditText activationCodeEditText;
    public final TextView activationCodeInfo;
    public final RelativeLayout activationFieldContainer;
    public final Button btnContinue;
    public final LinearLayout centerView;
    public final ImageView eyeImageview;
    public final ImageView info;
    protected ActivationManualViewModel mViewModel;
    public final MaterialEditText tenantEditText;
    public final MaterialEditText userIdEditText;

    public ActivationBindingBase(final Object o, final View view, final int n, final MaterialEditText activationCodeEditText, final TextView activationCodeInfo, final RelativeLayout activationFieldContainer, final Button btnContinue, final LinearLayout centerView, final ImageView eyeImageview, final ImageView info, final MaterialEditText tenantEditText, final MaterialEditText userIdEditText) {
        super(o, view, n);
        this.activationCodeEditText = activationCodeEditText;
        this.activationCodeInfo = activationCodeInfo;
        this.activationFieldContainer = activationFieldContainer;
        this.btnContinue = btnContinue;
        this.centerView = centerView;
        this.eyeImageview = eyeImageview;
        this.info = info;
        this.tenantEditText = tenantEditText;
        this.userIdEditText = userIdEditText;
    }

    public abstract void setViewModel(final ActivationManualViewModel p0);

    public ActivationManualViewModel getViewModel() {
        return mViewModel;
    }
}
