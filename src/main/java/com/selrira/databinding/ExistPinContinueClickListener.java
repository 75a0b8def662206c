/*
 * Click listener that calls validateForm on the CreatePasswordViewModel from setValue; the clicked
 * view is not passed on.
 */
package com.selrira.databinding;

public final class ExistPinContinueClickListener implements android.view.View.OnClickListener {

	private com.selrira.viewmodels.CreatePasswordViewModel value;

	public final ExistPinContinueClickListener setValue(com.selrira.viewmodels.CreatePasswordViewModel value) {

		this.value = value;

		// Null in gives null out, so a binding using the result sets no listener.
		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		value.validateForm();

	}

}
