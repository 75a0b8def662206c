/*
 * Holds final references to the login screen's views, including a MaterialEditText for the
 * password, plus the LoginViewModel that a subclass assigns through setViewModel.
 * PasswordTextListener reads mViewModel and passwordET through the implementation class to copy
 * typed text back into the view model, so both must stay reachable within this package.
 */
package com.selrira.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.LoginViewModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class AuthenticateFragmentBinding extends ViewDataBinding {
    public final RelativeLayout AuthenticateContent;
    /**
     * Not final: it is assigned after construction by the subclass's setViewModel and can be null
     * until then, which PasswordTextListener checks before using it.
     */
    protected LoginViewModel mViewModel;
    public final Button btnLogin;
    public final ImageView btnLoginBack;
    public final ImageView btnLoginMenu;
    public final LinearLayout centerView;
    public final ImageView eyePassImageview;
    public final ImageView fingerPrintImageView;
    public final RelativeLayout headerView;
    public final TextView lblForgotPIN;
    public final MaterialEditText passwordET;
    public final ImageView pinkIcon;
    public final TextView textViewAuthenticate;

    /**
     * View arguments are stored in declaration order into the matching fields, and the capitalised
     * AuthenticateContent field takes the authenticateContent argument.
     */
    public AuthenticateFragmentBinding(final Object o, final View view, final int n, final RelativeLayout authenticateContent, final Button btnLogin, final ImageView btnLoginBack, final ImageView btnLoginMenu, final LinearLayout centerView, final ImageView eyePassImageview, final ImageView fingerPrintImageView, final RelativeLayout headerView, final TextView lblForgotPIN, final MaterialEditText passwordET, final ImageView pinkIcon, final TextView textViewAuthenticate) {
        super(o, view, n);
        this.AuthenticateContent = authenticateContent;
        this.btnLogin = btnLogin;
        this.btnLoginBack = btnLoginBack;
        this.btnLoginMenu = btnLoginMenu;
        this.centerView = centerView;
        this.eyePassImageview = eyePassImageview;
        this.fingerPrintImageView = fingerPrintImageView;
        this.headerView = headerView;
        this.lblForgotPIN = lblForgotPIN;
        this.passwordET = passwordET;
        this.pinkIcon = pinkIcon;
        this.textViewAuthenticate = textViewAuthenticate;
    }

    public abstract void setViewModel(final LoginViewModel p0);
}
