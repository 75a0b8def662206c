/*
 * Click listener that passes the clicked view to togglePasswordVisibility on the
 * CreatePasswordViewModel from setValue.
 */
package com.selrira.databinding;

public final class ExistPinEyeClickListener implements android.view.View.OnClickListener {

	private com.selrira.viewmodels.CreatePasswordViewModel value;

	public final ExistPinEyeClickListener setValue(com.selrira.viewmodels.CreatePasswordViewModel value) {

		this.value = value;

		// A null model yields null, so a binding using the result sets no listener.
		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		value.togglePasswordVisibility(arg0);

	}

}
