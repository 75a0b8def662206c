/*
 * Dialog button handler that closes the dialog and then navigates to the home screen for the user
 * named in the current PIN-change request.
 */
package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.core.UiEvents
import com.selrira.wrapper.events.UserIdentifier
import app.fragment.model.HomeFragmentModel

class ChangePinHomeCallback(private val handler: ChangePinHandler) : (AlertDialog, Int) -> Unit {
    override operator fun invoke(dialog: AlertDialog, buttonType: Int) {
        dialog.dismiss()
        // If there is no request or user model, either id is null, but the identifier is still
        // built and navigation still happens.
        val userIdentifier = UserIdentifier(
            handler.changePinRequest?.userModel?.tenantId,
            handler.changePinRequest?.userModel?.userId
        )
        UiEvents.postFragmentNavigation(HomeFragmentModel(userIdentifier))
    }
}
