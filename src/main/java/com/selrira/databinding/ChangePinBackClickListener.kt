/*
 * Click listener that passes the held ChangePinViewModel's router to navigateBack when the view is
 * clicked.
 */
package com.selrira.databinding

import android.view.View
import com.selrira.viewmodels.ChangePinViewModel
import com.selrira.views.navigateBack

class ChangePinBackClickListener : View.OnClickListener {

    private var value: ChangePinViewModel? = null

    fun setValue(value: ChangePinViewModel?): ChangePinBackClickListener? {
        this.value = value
        // A null model returns null instead of this listener.
        return if (value == null) null else this
    }

    override fun onClick(arg0: View) {
        navigateBack(this.value!!.router)
    }
}
