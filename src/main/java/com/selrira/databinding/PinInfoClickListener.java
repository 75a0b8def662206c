package com.selrira.databinding;

import com.selrira.R;
import com.selrira.viewmodels.BaseViewModel;

public final class PinInfoClickListener implements android.view.View.OnClickListener {

	private BaseViewModel value;

	/**
	 * Returns null for a null view model, which detaches the click listener instead of attaching
	 * one that would pass null to the alert.
	 */
	public final PinInfoClickListener setValue(BaseViewModel value) {

		this.value = value;

		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		// shows the PIN info dialog with the remaining arguments left at their defaults
		BaseViewModel.Companion.showAlertPopup(R.string.title_info_pin, R.string.text_info_pin);

	}

}
