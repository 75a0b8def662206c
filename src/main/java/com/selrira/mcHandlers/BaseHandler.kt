package com.selrira.mcHandlers

import android.app.AlertDialog
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.utils.SysUtils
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
            return FragmentNavigator.lastVisibleFragment?.identifier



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
         * too, so callers treat them as a completed call; so do the SDK's login and OTP successes.
         */
        fun isSuccessStatus(type: StatusType): Boolean {
            return (type == StatusType.OK
                    || type == StatusType.SUCCESS || type == StatusType.OTP_SUCCESS || type == StatusType.SCHEDULED_SIGN_OTP_SUCCESS
                    || type == StatusType.APP_REGISTERED
                    || type == StatusType.UPDATE_AVAILABLE
                    || type == StatusType.UPDATE_NECESSARY
                    || type == StatusType.GLOBAL_PIN_SET)
        }

        fun showPopup(title: String?,
                      message: String,
                      alertType: AlertType,
                      positiveButtonText: String,
                      positiveCallback: (AlertDialog, Int) -> Unit,
                      negativeButtonText: String,
                      negativeButtonCallBack: (AlertDialog, Int) -> Unit) {

            // The dialog passes no button number, so the callbacks get 0.
            val popUp = PopUp.ShowPopup(title!!, message, alertType, positiveButtonText, { d, w -> positiveCallback(d, w ?: 0) }, negativeButtonText, { d, w -> negativeButtonCallBack(d, w ?: 0) })
            (UiEvents.showPopUp(popUp))
        }

        /**
         * Resolves string resource ids to text before showing the popup. The negative button
         * always reads dialog_no and only closes the popup.
         */
        fun BaseHandler.showAlertPopup(titleId: Int,
                                       messageId: Int,
                                       alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                                       positiveButtonTextId: Int = R.string.dialog_ok,
                                       positiveCallback: (AlertDialog, Int) -> Unit) {

            val negativeBtnText = R.string.dialog_no
            val negativeCallback = BaseHandlerShowAlertPopup1

            var messageString = ""

            // The update message is formatted with the remaining time of the pending update, if one is known
            if (messageId == R.string.app_activated_update && SessionState.updateData?.expiresInSeconds != null) {
                messageString = SessionState.applicationContext.getResources().getString(messageId, SysUtils.formatExpiration(SessionState.updateData?.expiresInSeconds!!, false))
            } else {
                messageString = SessionState.applicationContext.getString(messageId)
            }

            val titleString: String = SessionState.applicationContext.getString(titleId)
            val positiveBtnString: String = SessionState.applicationContext.getString(positiveButtonTextId)
            val negativeBtnString: String = SessionState.applicationContext.getString(negativeBtnText)

            showPopup(titleString, messageString, alertType, positiveBtnString, positiveCallback, negativeBtnString, negativeCallback)
        }

        /**
         * String variant. Every argument but title and message has a default, so a bare call gives
         * a single OK button whose press only closes the popup.
         */
        fun BaseHandler.showAlertPopup (title: String?,
                     message: String,
                     alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                     positiveButtonText: String =  SessionState.applicationContext.getString(R.string.dialog_ok),
                     positiveCallback: (AlertDialog, Int) -> Unit = BaseHandlerShowAlertPopup1) {




            val negativeButtonText =  SessionState.applicationContext.getString(R.string.dialog_no)
            val negativeButtonCallback = BaseHandlerShowAlertPopup1

            showPopup(title, message, alertType, positiveButtonText, positiveCallback, negativeButtonText, negativeButtonCallback)
        }




        /**
         * Shows the message as a visible ProgressBarState with the given colour. hideToast clears
         * it by posting a hidden state.
         */
        fun showToast(messageId: Int, backgroundColor: Int) {
            val message = SessionState.applicationContext.getResources().getString(messageId)
            val state = ProgressBarState(true, message, backgroundColor)
            UiEvents.postProgressBar(state)
        }

        fun hideToast() {
            val state = ProgressBarState(false)
            UiEvents.postProgressBar(state)
        }
    }
}
