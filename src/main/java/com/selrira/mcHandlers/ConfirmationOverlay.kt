package com.selrira.mcHandlers

import com.selrira.utils.PopUpAction

/**
 * Brings up the PIN step of the transaction on screen: the activity shows the PIN-required screen
 * for the logged-in user.
 */
class ConfirmationOverlay : PopUpAction()
