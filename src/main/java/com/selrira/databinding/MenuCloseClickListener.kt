/*
 * Click listener that navigates back using the bound MenuViewModel's router. setValue returns null
 * when given null, and a click while unset throws NullPointerException.
 */
package com.selrira.databinding

import android.view.View
import com.selrira.viewmodels.MenuViewModel
import com.selrira.views.navigateBack

class MenuCloseClickListener : View.OnClickListener {
    private var value: MenuViewModel? = null

    fun setValue(value: MenuViewModel?): MenuCloseClickListener? {
        this.value = value
        return if (this.value == null) null else this
    }

    override fun onClick(arg0: View) {
        navigateBack(value!!.router)
    }
}
