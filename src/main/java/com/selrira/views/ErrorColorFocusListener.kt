/*
 * Sets the password field's error color to textOnBackground while it has focus and to colorRed
 * once focus leaves. Both colors are looked up through SessionState's application context on every
 * focus change.
 */
package com.selrira.views

import android.view.View
import com.selrira.R
import com.selrira.utils.SessionState
import com.rengwuxian.materialedittext.MaterialEditText
import androidx.core.content.ContextCompat

class ErrorColorFocusListener(private val matPassword: MaterialEditText) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) =
        matPassword.setErrorColor(
            if (hasFocus) ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.textOnBackground
            )
            else ContextCompat.getColor(
                SessionState.applicationContext,
                R.color.colorRed
            )
        )
}
