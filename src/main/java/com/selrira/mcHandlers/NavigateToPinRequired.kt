/*
 * Goes to the PIN-required screen for the logged-in user, unless a transaction screen is already
 * showing.
 */
package com.selrira.mcHandlers

import app.fragment.model.PinRequiredFragmentModel
import com.selrira.core.UiEvents
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier

internal fun navigateToPinRequired(handler: TransactionHandler) {
        if (!SessionState.isTransactionScreenShowing) {
            // The identifier takes tenantId and userId from the same logged-in user.
            UiEvents.postFragmentNavigation(PinRequiredFragmentModel(UserIdentifier(SessionState.getLoggedInUser().tenantId, SessionState.getLoggedInUser().userId)))
        }
    }
