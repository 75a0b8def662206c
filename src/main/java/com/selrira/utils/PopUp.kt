/*
 * Describes a dialog request as data: title, message and alert type, plus an OK label and
 * callbacks that by default just dismiss the dialog.
 */
package com.selrira.utils

import android.app.AlertDialog
import com.selrira.R
import com.selrira.enums.AlertType

sealed class PopUp : PopUpAction() {
    /**
     * Building this without positiveText reads SessionState.applicationContext, so that must be
     * set first.
     */
    data class ShowPopup(
        val title: String,
        val message: String,
        val alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
        val positiveText: String = SessionState.applicationContext.getString(R.string.dialog_ok),
        val positiveCallback: (AlertDialog, Int?) -> Unit = { dialog, _ ->
            dialog.dismiss()
        },
        val negativeText: String? = null,
        val negativeCallback: (AlertDialog, Int?) -> Unit = { dialog, _ ->
            dialog.dismiss()
        }
    ): PopUp()
}
