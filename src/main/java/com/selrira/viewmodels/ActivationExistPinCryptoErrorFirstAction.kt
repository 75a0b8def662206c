/*
 * Closes the dialog and posts PasswordPolicy from SysUtils.normalizeChars(password). The array is
 * wiped last, after normalizeChars has read it.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SysUtils
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordValidator

internal class ActivationExistPinCryptoErrorFirstAction(
    private val password: CharArray,
    private val outer: CreatePasswordViewModel
) : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        BaseViewModel.postEvent(
            PasswordPolicy(
                SysUtils.normalizeChars(password)
            )
        )
        PasswordValidator.wipe(password)
    }
}
