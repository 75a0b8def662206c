/*
 * Holds non-null references to the views of a change-password screen, together with a bindable
 * ChangePinViewModel. The views are a back image, a continue button, a header, a scroll view,
 * three MaterialEditText fields and three eye icons. A concrete subclass supplies setViewModel and
 * the binding logic.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.ChangePinViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final ScrollView centerView;
    @NonNull
    public final MaterialEditText confirmPasswordET;
    @NonNull
    public final MaterialEditText currentPasswordET;
    @NonNull
    public final ImageView eyeConfirmPassImageview;
    @NonNull
    public final ImageView eyeCpassImageview;
    @NonNull
    public final ImageView eyePassImageview;
    @NonNull
    public final RelativeLayout headerView;
    @NonNull
    public final MaterialEditText passwordET;
    @Bindable
    protected ChangePinViewModel mViewModel;

    /**
     * The caller passes views it has already located in the inflated layout. _localFieldCount
     * tells the base class how many observable slots the subclass will register.
     */
    public ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button btnContinue, ScrollView centerView, MaterialEditText confirmPasswordET, MaterialEditText currentPasswordET, ImageView eyeConfirmPassImageview, ImageView eyeCpassImageview, ImageView eyePassImageview, RelativeLayout headerView, MaterialEditText passwordET) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.btnContinue = btnContinue;
        this.centerView = centerView;
        this.confirmPasswordET = confirmPasswordET;
        this.currentPasswordET = currentPasswordET;
        this.eyeConfirmPassImageview = eyeConfirmPassImageview;
        this.eyeCpassImageview = eyeCpassImageview;
        this.eyePassImageview = eyePassImageview;
        this.headerView = headerView;
        this.passwordET = passwordET;
    }

    public abstract void setViewModel(ChangePinViewModel changePinViewModel);

    public ChangePinViewModel getViewModel() {
        return mViewModel;
    }

}
