/*
 * Holds final references to the terms screen's back button image and its WebView, assigned once by
 * a subclass constructor. It declares no variables.
 */
package com.selrira.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TermsFragmentBinding extends ViewDataBinding {
    public final ImageView backBtnImageView;
    public final WebView termsWebView;

    public TermsFragmentBinding(final Object o, final View view, final int n, final ImageView backBtnImageView, final WebView termsWebView) {
        super(o, view, n);
        this.backBtnImageView = backBtnImageView;
        this.termsWebView = termsWebView;
    }
}
