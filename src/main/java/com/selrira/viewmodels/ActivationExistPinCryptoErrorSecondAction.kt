/*
 * Dialog callback that dismisses, posts a PasswordPolicy event from the normalized characters,
 * then calls PasswordValidator.wipe on the same array.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SysUtils
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordValidator

internal class ActivationExistPinCryptoErrorSecondAction(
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
