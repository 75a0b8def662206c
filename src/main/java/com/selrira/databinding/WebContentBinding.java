/*
 * Abstract data-binding base for a layout with an icon and a WebView: the constructor gives the
 * component, root and local field count to ViewDataBinding and keeps both views as public final
 * fields.
 */
package com.selrira.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selrira.viewmodels.TrustedWebViewViewModel;

public abstract class WebContentBinding extends ViewDataBinding {

	public final ImageView pinkIcon;
	public final WebView webView;
	protected TrustedWebViewViewModel mViewModel;

	public WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount

		, ImageView pinkIcon

		, WebView webView

	) {

		super(_bindingComponent, _root, _localFieldCount);

		this.pinkIcon = pinkIcon;
		this.webView = webView;

	}

	public abstract void setViewModel(TrustedWebViewViewModel TrustedWebViewViewModel);

	/**
	 * Returns mViewModel, which this class never assigns.
	 */
	public TrustedWebViewViewModel getViewModel() {
		return mViewModel;
	}

}
