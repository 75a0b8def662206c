/*
 * Recolors a MaterialEditText's error text as its focus changes: textOnBackground while it is
 * focused, colorRed once focus leaves. When it gains focus, the confirmation field of the set-PIN
 * binding also loses its text and error.
 */
package com.selrira.views

import android.view.View
import com.selrira.R
import com.selrira.databinding.SetPinBinding
import com.selrira.utils.SessionState
import com.rengwuxian.materialedittext.MaterialEditText
import androidx.core.content.ContextCompat

class ConfirmPasswordFocusListener(
    private val firstMaterialEditText: MaterialEditText,
    private val binding: SetPinBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            firstMaterialEditText.setErrorColor(
                ContextCompat.getColor(
                    SessionState.applicationContext,
                    R.color.textOnBackground
                )
            )
            // Focusing the first field resets and locks the confirmation field
            val confirmPassword = binding.confirmPassword
            confirmPassword.setText("")
            confirmPassword.error = null
            // Losing focus here changes only the error color. The confirmation field stays
            // unfocusable and unclickable until some other code turns these flags back on.
            confirmPassword.isFocusable = false
            confirmPassword.isClickable = false
        } else {
            firstMaterialEditText.setErrorColor(
                ContextCompat.getColor(
                    SessionState.applicationContext,
                    R.color.colorRed
                )
            )
        }
    }
}
