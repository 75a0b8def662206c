package com.selrira.viewmodels

import com.selrira.R
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.mcHandlers.CoreHandler
import com.selrira.utils.SessionState

class QrLoginAction(
    private val owner: QrLoginViewModel,
    private val type: Int
) : Runnable {

    /**
     * type 0 offers the update. Every other type restarts the SDK instead.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Offer the update unless a transaction screen or the menu is showing
                if (!SessionState.isTransactionScreenShowing && BaseViewModel.getCurrentFragmentIdentifier() != FragmentIdentifiers.MENU_FRAGMENT) {
                    BaseViewModel.showAlertPopup(R.string.update_available, R.string.app_activated_update, AlertType.CONFIRM_WITH_DOUBLE_BUTTON, R.string.dialog_show_update, QrLoginConfirmAction(owner) ,R.string.later, QrLoginCancelAction)
                }
            }
            else -> {
                // Uses the companion accessor because coreHandler is private to QrLoginViewModel.
                QrLoginViewModel.getCoreHandler(owner).restartSdk(true)
            }
        }
    }
}
