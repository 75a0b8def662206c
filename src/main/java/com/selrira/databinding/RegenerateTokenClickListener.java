/*
 * Click listener that calls onRegenerateTokenClick on the OfflineTokenViewModel set through
 * setValue, without passing on the clicked view.
 */
package com.selrira.databinding;

import com.selrira.viewmodels.OfflineTokenViewModel;

public final class RegenerateTokenClickListener implements android.view.View.OnClickListener {

	private OfflineTokenViewModel value;

	public final RegenerateTokenClickListener setValue(OfflineTokenViewModel value) {

		this.value = value;

		return value == null ? null : this;

	}

	@Override

	public final void onClick(android.view.View arg0) {

		value.onRegenerateTokenClick();

	}

}
