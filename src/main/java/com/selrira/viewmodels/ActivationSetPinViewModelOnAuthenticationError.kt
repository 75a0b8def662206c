package com.selrira.viewmodels

import android.app.AlertDialog
import com.selrira.utils.SysUtils
import com.selrira.utils.PasswordPolicy
import com.selrira.utils.PasswordValidator

internal class ActivationSetPinViewModelOnAuthenticationError(
    private val viewModel: ActivationSetPinViewModel,
    private val password: CharArray
) : Function2<AlertDialog, Int?, Unit> {
    override fun invoke(dialog: AlertDialog, integer: Int?) {
        dialog.dismiss()
        BaseViewModel.postEvent(PasswordPolicy(SysUtils.normalizeChars(password)))
        // Wiped only after postEvent has returned, so duplicate still reads the entered PIN and
        // not cleared characters.
        PasswordValidator.wipe(password)
    }
}
