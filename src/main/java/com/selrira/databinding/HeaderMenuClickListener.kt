/*
 * Click listener that opens the menu for an ActivationContainerViewModel: it builds a
 * MenuFragmentModel from MenuConfig.getPreActivation() and posts it through UiEvents. setValue
 * returns null for a null model, and a click while unset throws NullPointerException.
 */
package com.selrira.databinding

import android.view.View
import com.selrira.core.UiEvents
import com.selrira.utils.MenuConfig
import com.selrira.viewmodels.ActivationContainerViewModel
import app.fragment.model.MenuFragmentModel

class HeaderMenuClickListener : View.OnClickListener {
    private var value: ActivationContainerViewModel? = null

    fun setValue(value: ActivationContainerViewModel?): HeaderMenuClickListener? {
        this.value = value
        return if (this.value == null) null else this
    }

    override fun onClick(arg0: View) {
        // the view model must be bound before a click is handled
        value!!
        val preActivation = MenuConfig.getPreActivation()
        val m = MenuFragmentModel(preActivation)
        UiEvents.postFragmentNavigation(m)
    }
}
