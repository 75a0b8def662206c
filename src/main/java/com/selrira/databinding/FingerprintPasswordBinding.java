package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.viewmodels.PinRequiredViewModel;

/**
 * Holds the transaction PIN screen's views (PIN field, fingerprint and eye icons, timer, buttons)
 * and its PinRequiredViewModel; TouchIdLoginBinding stores the model through setViewModel.
 */
public abstract class FingerprintPasswordBinding extends ViewDataBinding {
    public final Button btnNext;
    public final Button btnUseFp;
    public final Button cancel;
    public final LinearLayout centerView;
    public final ImageView eyePassImageview;
    public final ImageView fingerPrintImageView;
    public final FrameLayout headerView;
    public final ImageView logo;
    protected PinRequiredViewModel mViewModel;
    public final MaterialEditText passwordET;
    public final ImageView pinkIcon;
    public final AppCompatTextView textView6;
    public final ProgressBar timerProgressbar;

    public FingerprintPasswordBinding(final Object o, final View view, final int n, final Button btnNext, final Button btnUseFp, final Button cancel, final LinearLayout centerView, final ImageView eyePassImageview, final ImageView fingerPrintImageView, final FrameLayout headerView, final ImageView logo, final MaterialEditText passwordET, final ImageView pinkIcon, final AppCompatTextView textView6, final ProgressBar timerProgressbar) {
        super(o, view, n);
        this.btnNext = btnNext;
        this.btnUseFp = btnUseFp;
        this.cancel = cancel;
        this.centerView = centerView;
        this.eyePassImageview = eyePassImageview;
        this.fingerPrintImageView = fingerPrintImageView;
        this.headerView = headerView;
        this.logo = logo;
        this.passwordET = passwordET;
        this.pinkIcon = pinkIcon;
        this.textView6 = textView6;
        this.timerProgressbar = timerProgressbar;
    }

    public abstract void setViewModel(final PinRequiredViewModel p0);

    public PinRequiredViewModel getViewModel() {
        return mViewModel;
    }
}
