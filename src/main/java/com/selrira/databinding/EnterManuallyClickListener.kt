/*
 * Click listener that, once a QrScanViewModel is set, posts navigation to the manual activation
 * fragment through UiEvents. setValue returns null for a null model so the binding can clear the
 * click, and a click while unset throws NullPointerException.
 */
package com.selrira.databinding

import android.view.View
import com.selrira.core.UiEvents
import com.selrira.viewmodels.QrScanViewModel
import app.fragment.model.ActivationManualFragmentModel

class EnterManuallyClickListener : View.OnClickListener {
    private var value: QrScanViewModel? = null

    fun setValue(value: QrScanViewModel?): EnterManuallyClickListener? {
        this.value = value
        return if (this.value == null) null else this
    }

    override fun onClick(arg0: View) {
        // the view model must be bound before a click is handled
        value!!
        UiEvents.postActivationContainerNavigation(ActivationManualFragmentModel())
    }
}
