/*
 * Dialog button callback that closes the dialog and posts a PasswordPolicy event built from the
 * normalized password. Only after that does it wipe the password array.
 */
package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SysUtils
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordValidator

internal class ActivationExistPinAuthenticationErrorAction(
    private val password: CharArray, private val outer: CreatePasswordViewModel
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
