package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.selrira.viewmodels.ActivationSetPinViewModel;

/**
 * Holds the set-PIN screen's views (new and confirm fields, their eye icons, the activate button)
 * and its ActivationSetPinViewModel; CreatePasswordBinding stores the model through setViewModel.
 */
public abstract class SetPinBinding extends ViewDataBinding {
    public final TextView bannerText;
    public final Button btnActivate;
    public final LinearLayout centerView;
    public final MaterialEditText confirmPassword;
    public final ImageView eyeImageview;
    public final ImageView eyePassImageview;
    public final ImageView info;
    protected ActivationSetPinViewModel mViewModel;
    public final MaterialEditText newPassword;

    public SetPinBinding(final Object o, final View view, final int n, final TextView bannerText, final Button btnActivate, final LinearLayout centerView, final MaterialEditText confirmPassword, final ImageView eyeImageview, final ImageView eyePassImageview, final ImageView info, final MaterialEditText newPassword) {
        super(o, view, n);
        this.bannerText = bannerText;
        this.btnActivate = btnActivate;
        this.centerView = centerView;
        this.confirmPassword = confirmPassword;
        this.eyeImageview = eyeImageview;
        this.eyePassImageview = eyePassImageview;
        this.info = info;
        this.newPassword = newPassword;
    }

    public abstract void setViewModel(final ActivationSetPinViewModel p0);
}
