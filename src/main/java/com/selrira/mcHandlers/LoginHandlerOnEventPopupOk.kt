/*
 * Handles the OK button of the unknown-certificate popup: it dismisses the dialog and clears the
 * shouldShowErrorPopup flag that onEvent set before showing it.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.utils.SessionState

internal class LoginHandlerOnEventPopupOk(private val sessionState: SessionState) :
    (AlertDialog, Int) -> Unit {

    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        sessionState.shouldShowErrorPopup = false
    }

}
