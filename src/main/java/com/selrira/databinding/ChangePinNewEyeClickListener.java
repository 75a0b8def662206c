/*
 * Click listener that hands each click, with the clicked view, to toggleNewPasswordVisibility on
 * the ChangePinViewModel given through setValue.
 */
package com.selrira.databinding;

public final class ChangePinNewEyeClickListener implements android.view.View.OnClickListener {

	private com.selrira.viewmodels.ChangePinViewModel value;

	public final ChangePinNewEyeClickListener setValue(com.selrira.viewmodels.ChangePinViewModel value) {

		this.value = value;

		// A null model gives back null, so a binding using the result sets no listener.
		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		value.toggleNewPasswordVisibility(arg0);

	}

}
