/*
 * Click listener that passes the clicked view to submitUserIdentifier on the
 * TrustedWebViewViewModel set through setValue.
 */
package com.selrira.databinding;

import com.selrira.viewmodels.TrustedWebViewViewModel;

public final class WebViewMenuClickListener implements android.view.View.OnClickListener {

	private TrustedWebViewViewModel value;

	public final WebViewMenuClickListener setValue(TrustedWebViewViewModel value) {

		this.value = value;

		// Null yields null, so SubMenuBindingImpl clears the icon's click listener.
		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		value.submitUserIdentifier(arg0);

	}

}
