/*
 * Holds final references to the main activity's container and button views, plus the
 * ActivationContainerViewModel that a subclass stores through setViewModel.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.ActivationContainerViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final LinearLayout activitySignUp;
    public final ImageView btnBack;
    public final ImageView btnMenu;
    public final FrameLayout frameContainer;
    public final FrameLayout mainContainer;
    /**
     * Null until a subclass's setViewModel assigns it, and getViewModel returns whatever is
     * stored, including null.
     */
    protected ActivationContainerViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding, and each view argument is stored once in
     * the field of the same name.
     */
    public MainActivityBinding(final Object o, final View view, final int n, final LinearLayout activitySignUp, final ImageView btnBack, final ImageView btnMenu, final FrameLayout frameContainer, final FrameLayout mainContainer) {
        super(o, view, n);
        this.activitySignUp = activitySignUp;
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.frameContainer = frameContainer;
        this.mainContainer = mainContainer;
    }

    public abstract void setViewModel(final ActivationContainerViewModel p0);

    public ActivationContainerViewModel getViewModel() {
        return mViewModel;
    }
}
