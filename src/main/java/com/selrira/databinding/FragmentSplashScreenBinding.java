package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.TermsAndPermissionsViewModel;

/**
 * Holds the splash screen's views (terms and policy checkboxes, getting-started button) and its
 * TermsAndPermissionsViewModel; TermsPolicyBindingImpl stores the model through setViewModel.
 */
public abstract class FragmentSplashScreenBinding extends ViewDataBinding {
    public final TextView appNameText;
    public final Button btnGettingStarted;
    public final RelativeLayout buttonLayout;
    public final View lineLayer;
    public final ImageView logo;
    protected TermsAndPermissionsViewModel mViewModel;
    public final TextView policiesBottomText;
    public final TextView policiesTitleText;
    public final CheckBox policyCheckbox;
    public final LinearLayout policyLayout;
    public final TextView policyTextView;
    public final TextView policyTitleText;
    public final ProgressBar progressStatus;
    public final CheckBox termsCheckbox;
    public final LinearLayout termsLayout;
    public final TextView termsTextView;
    public final TextView termsVersion;

    public FragmentSplashScreenBinding(final Object o, final View view, final int n, final TextView appNameText, final Button btnGettingStarted, final RelativeLayout buttonLayout, final View lineLayer, final ImageView logo, final TextView policiesBottomText, final TextView policiesTitleText, final CheckBox policyCheckbox, final LinearLayout policyLayout, final TextView policyTextView, final TextView policyTitleText, final ProgressBar progressStatus, final CheckBox termsCheckbox, final LinearLayout termsLayout, final TextView termsTextView, final TextView termsVersion) {
        super(o, view, n);
        this.appNameText = appNameText;
        this.btnGettingStarted = btnGettingStarted;
        this.buttonLayout = buttonLayout;
        this.lineLayer = lineLayer;
        this.logo = logo;
        this.policiesBottomText = policiesBottomText;
        this.policiesTitleText = policiesTitleText;
        this.policyCheckbox = policyCheckbox;
        this.policyLayout = policyLayout;
        this.policyTextView = policyTextView;
        this.policyTitleText = policyTitleText;
        this.progressStatus = progressStatus;
        this.termsCheckbox = termsCheckbox;
        this.termsLayout = termsLayout;
        this.termsTextView = termsTextView;
        this.termsVersion = termsVersion;
    }

    public abstract void setViewModel(final TermsAndPermissionsViewModel p0);

    public TermsAndPermissionsViewModel getViewModel() {
        return mViewModel;
    }
}
