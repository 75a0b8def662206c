package com.selrira.mcHandlers

import callbacks.AsyncCallback
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.utils.CharArrayUtils
import com.selrira.utils.PopUp
import com.selrira.utils.ProgressBarState
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.StatusType
import app.navigation.FragmentNavigator

/**
 * Shared UI helpers for the handlers. Popups and progress messages are posted as events through
 * UiEvents rather than drawn here.
 */
abstract class BaseHandler {

    companion object {


        fun getCurrentFragment(): FragmentIdentifiers? {
            return FragmentNavigator.lastVisibleFragment?.fragmentIdentifier



        }

        /**
         * True only when an FCM token is stored for the logged-in user's user id and tenant id
         * together.
         */
        fun isValidTenant(): Boolean {
            val userId = SessionState.getLoggedInUser().userId
            val tenantId = SessionState.getLoggedInUser().tenantId

            if (!SessionState.hasFcmToken(userId, tenantId))
                return false

            return true

        }



        /**
         * Statuses treated as success. Update-available, update-necessary and global-PIN-set count
         * too, so callers treat them as a completed call.
         */
        fun isSuccessStatus(type: StatusType): Boolean {
            return (type == StatusType.OK
                    || type == StatusType.APP_REGISTERED
                    || type == StatusType.UPDATE_AVAILABLE
                    || type == StatusType.UPDATE_NECESSARY
                    || type == StatusType.GLOBAL_PIN_SET)
        }

        fun showPopup(title: String?,
                      message: String,
                      alertType: AlertType,
                      positiveButtonText: String,
                      positiveCallback: AsyncCallback,
                      negativeButtonText: String,
                      negativeButtonCallBack: AsyncCallback) {

            val popUp = PopUp.ShowPopup(title, message, alertType, positiveButtonText, positiveCallback, negativeButtonText, negativeButtonCallBack)
            (UiEvents.postEventToUi(popUp))
        }

        /**
         * Resolves string resource ids to text before showing the popup. The negative button
         * always reads dialog_no and does nothing when pressed.
         */
        fun BaseHandler.showAlertPopup(titleId: Int,
                                       messageId: Int,
                                       alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                                       positiveButtonTextId: Int = R.string.dialog_ok,
                                       positiveCallback: AsyncCallback) {

            val negativeBtnText = R.string.dialog_no
            val negativeCallback = object : AsyncCallback {
                override fun onCallback() {
                }
            }

            var messageString = ""

            // The update message is formatted with the remaining time of the pending update, if one is known
            if (messageId == R.string.app_activated_update && SessionState.getUpdateData()?.expiresInSeconds != null) {
                messageString = SessionState.getApplicationContext().getResources().getString(messageId, CharArrayUtils.formatSeconds(SessionState.getUpdateData()?.expiresInSeconds!!, false))
            } else {
                messageString = SessionState.getApplicationContext().getString(messageId)
            }

            val titleString: String = SessionState.getApplicationContext().getString(titleId)
            val positiveBtnString: String = SessionState.getApplicationContext().getString(positiveButtonTextId)
            val negativeBtnString: String = SessionState.getApplicationContext().getString(negativeBtnText)

            showPopup(titleString, messageString, alertType, positiveBtnString, positiveCallback, negativeBtnString, negativeCallback)
        }

        /**
         * String variant. Every argument but title and message has a default, so a bare call gives
         * a single OK button whose press does nothing.
         */
        fun BaseHandler.showAlertPopup (title: String?,
                     message: String,
                     alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                     positiveButtonText: String =  SessionState.getApplicationContext().getString(R.string.dialog_ok),
                     positiveCallback: AsyncCallback = object : AsyncCallback {
                         override fun onCallback() {
                         }
                     }) {




            val negativeButtonText =  SessionState.getApplicationContext().getString(R.string.dialog_no)
            val negativeButtonCallback = object : AsyncCallback {
                override fun onCallback() {
                }
            }

            showPopup(title, message, alertType, positiveButtonText, positiveCallback, negativeButtonText, negativeButtonCallback)
        }




        /**
         * Shows the message as a visible ProgressBarState with the given colour. hideToast clears
         * it by posting a hidden state.
         */
        fun showToast(messageId: Int, backgroundColor: Int) {
            val message = SessionState.getApplicationContext().getResources().getString(messageId)
            val state = ProgressBarState(true, message, backgroundColor)
            UiEvents.postEventToUi(state)
        }

        fun hideToast() {
            val state = ProgressBarState(false)
            UiEvents.postEventToUi(state)
        }
    }
}
