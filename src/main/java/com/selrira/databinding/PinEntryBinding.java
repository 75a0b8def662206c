/*
 * Holds non-null references to the views of a PIN entry screen, together with a bindable
 * CreatePasswordViewModel. The views are a button, a center layout, an eye icon, an info icon, two
 * labels and one MaterialEditText. A concrete subclass assigns the model through setViewModel.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.CreatePasswordViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class PinEntryBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSpotify;
    @NonNull
    public final LinearLayout centerView;
    @NonNull
    public final ImageView eyePassImageview;
    @NonNull
    public final ImageView info;
    @NonNull
    public final TextView lblForgotPIN;
    @NonNull
    public final TextView lblText;
    @NonNull
    public final MaterialEditText passwordET;
    @Bindable
    protected CreatePasswordViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observable slots the subclass may
     * register.
     */
    public PinEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSpotify, LinearLayout centerView, ImageView eyePassImageview, ImageView info, TextView lblForgotPIN, TextView lblText, MaterialEditText passwordET) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSpotify = btnSpotify;
        this.centerView = centerView;
        this.eyePassImageview = eyePassImageview;
        this.info = info;
        this.lblForgotPIN = lblForgotPIN;
        this.lblText = lblText;
        this.passwordET = passwordET;
    }

    public abstract void setViewModel(@Nullable CreatePasswordViewModel createPasswordViewModel);

    public CreatePasswordViewModel getViewModel() {
        return mViewModel;
    }

}
