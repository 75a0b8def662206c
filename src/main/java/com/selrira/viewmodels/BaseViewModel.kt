/*
 * Shared helpers for view models, kept in the companion so subclasses call them unqualified:
 * posting UI events, showing alert popups, showing and hiding a progress toast, and toggling PIN
 * masking. The resource-id showAlertPopup resolves every string and, for the activation-update
 * message, formats an expiry duration. It then delegates to the string overload, which wraps
 * everything in a ShowPopup for UiEvents. Apart from the default dismiss callbacks, the helpers
 * keep no state; they read SessionState, FragmentNavigator and UiEvents.
 */
package com.selrira.viewmodels

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import android.app.AlertDialog
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.Event
import com.selrira.core.components.MaskingTransformationMethod
import com.selrira.enums.AlertType
import com.selrira.enums.FragmentIdentifiers
import com.selrira.utils.SysUtils
import com.selrira.utils.Marker
import com.selrira.utils.NetworkUtil
import com.selrira.utils.NullResultState
import com.selrira.utils.PopUp.ShowPopup
import com.selrira.utils.ProductFeatures
import com.selrira.utils.ProgressBarState
import com.selrira.utils.SessionState
import app.navigation.FragmentNavigator
import java.util.concurrent.TimeUnit

abstract class BaseViewModel : ViewModel() {

    companion object {

        /**
         * These callbacks only dismiss the dialog. They serve as defaults, so a button needs no
         * handler of its own.
         */
        private val networkDownSettingsCallback: (AlertDialog, Int?) -> Unit = { dialog, _ -> dialog.dismiss() }
        private val networkDownCloseCallback: (AlertDialog, Int?) -> Unit = { dialog, _ -> dialog.dismiss() }
        private val confirmNegativeCallback: (AlertDialog, Int?) -> Unit = { dialog, _ -> dialog.dismiss() }
        private val defaultPositiveCallback: (AlertDialog, Int?) -> Unit = { dialog, _ -> dialog.dismiss() }
        private val defaultNegativeCallback: (AlertDialog, Int?) -> Unit = { dialog, _ -> dialog.dismiss() }

        /**
         * postValue may be called from any thread; if several values are posted before the main
         * thread runs, observers see only the last.
         */
        fun postEvent(o: Marker) {
            UiEvents.activationHelper.postValue(Event(o))
        }

        fun resetPopupAndToast() {
            UiEvents.showPopUp(NullResultState.INSTANCE)
            dismissToast()
        }

        fun getCurrentFragmentIdentifier(): FragmentIdentifiers? {
            return FragmentNavigator.lastVisibleFragment?.identifier
        }

        fun onNetworkDown() {
            val isConnected =
                NetworkUtil.getInstance().getCurrentNetworkStatus(SessionState.applicationContext)
                    .isConnected()
            // A connected network shows nothing; otherwise a two-button alert with Settings and
            // Close labels is posted.
            if (!isConnected) {
                showAlertPopup(
                    R.string.title_no_network,
                    R.string.message_no_network,
                    AlertType.CONFIRM_WITH_DOUBLE_BUTTON, R.string.settings,
                    networkDownSettingsCallback,
                    R.string.close,
                    networkDownCloseCallback
                )
            }
        }

        @JvmOverloads
        fun showAlertPopup(
            titleId: Int,
            messageId: Int,
            alertType: AlertType = AlertType.CONFIRM_WITH_SINGLE_BUTTON,
            positiveButtonId: Int = R.string.dialog_ok,
            positiveCallback: (AlertDialog, Int?) -> Unit = defaultPositiveCallback,
            negativeButtonId: Int = R.string.dialog_no,
            negativeButtonCallBack: (AlertDialog, Int?) -> Unit = defaultNegativeCallback
        ) {
            // Only app_activated_update is formatted: its placeholder receives an expiry phrase
            // built from SessionState.updateData, and any other id is read as a plain string.
            val message = if (messageId == R.string.app_activated_update) {
                val resources: Resources = SessionState.applicationContext.resources
                val updateMessage: String
                if (ProductFeatures.isFinSignEnabled()) {
                    // The !! throws when updateData is null, so this message needs update data to
                    // be present.
                    var seconds = SessionState.updateData?.expiresInSeconds!!
                    val expiryDurationIds = SessionState.applicationContext.resources
                        .getStringArray(R.array.expiration)
                    val connectWord: String =
                        SessionState.applicationContext.resources.getString(R.string.connect_words)
                    // Worked example, writing [i] for expiryDurationIds[i]: 90061 seconds takes
                    // the day branch (days 1, remainder 3661), then the hour branch (hours 1,
                    // remainder 61), giving "1 [0] <connect> 1 [1]". Minutes are skipped because
                    // days is non-zero, and leftover seconds are always dropped.
                    if (seconds > 60) {
                        var expireDuration: String
                        val days: Int
                        var hours = 0
                        if (seconds > 86400) { // 1 day in seconds
                            days = TimeUnit.SECONDS.toDays(seconds.toLong()).toInt()
                            expireDuration = days.toString() + " " + expiryDurationIds[0]
                            seconds %= 86400
                        } else {
                            expireDuration = ""
                            days = 0
                        }
                        // Bounds are strict: exactly 86400 seconds skips the day branch and yields
                        // "24 [1]", and exactly 3600 skips this branch and yields "60 [2]" below.
                        if (seconds > 3600) { // 1 hour in seconds
                            hours = TimeUnit.SECONDS.toHours(seconds.toLong()).toInt()
                            val conjunction = if (days == 0) "" else " $connectWord "
                            expireDuration += conjunction + hours + " " + expiryDurationIds[1]
                            seconds %= 3600
                        }
                        // For 3700 seconds, hours is 1 and the remainder is 100, so this adds "
                        // <connect> 1 [2]"; the conjunction is dropped when hours is 0.
                        if (seconds > 60 && days == 0) { // 1 minute in seconds
                            val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong()).toInt()
                            val conjunction = if (hours == 0) "" else " $connectWord "
                            expireDuration += conjunction + minutes + " " + expiryDurationIds[2]
                        }
                        updateMessage = expireDuration
                    } else {
                        // Sixty seconds or fewer use the fixed entry at index 3 instead of a
                        // count.
                        updateMessage = expiryDurationIds[3]
                    }
                } else {
                    val seconds = SessionState.updateData?.expiresInSeconds!!
                    // Without FinSign the phrase comes from SysUtils.formatExpiration with false
                    // as its second argument.
                    updateMessage = SysUtils.formatExpiration(seconds, false)
                }
                resources.getString(R.string.app_activated_update, updateMessage)
            } else {
                SessionState.applicationContext.getString(messageId)
            }
            val title = SessionState.applicationContext.getString(titleId)
            val positiveButtonText = SessionState.applicationContext.getString(positiveButtonId)
            // The negative label is resolved for every alert type, so negativeButtonId must name
            // an existing string even for single-button alerts.
            val negativeButtonText = SessionState.applicationContext.getString(negativeButtonId)
            showAlertPopup(
                title,
                message,
                alertType,
                positiveButtonText,
                positiveCallback,
                negativeButtonText,
                negativeButtonCallBack
            )
        }

        /**
         * Has no defaults; it wraps the resolved texts and callbacks in a ShowPopup and posts it
         * through UiEvents.
         */
        fun showAlertPopup(
            title: String,
            message: String,
            alertType: AlertType,
            positiveButtonText: String,
            positiveCallback: (AlertDialog, Int?) -> Unit,
            negativeButtonText: String,
            negativeButtonCallBack: (AlertDialog, Int?) -> Unit
        ) {
            val popup = ShowPopup(
                title,
                message,
                alertType,
                positiveButtonText,
                positiveCallback,
                negativeButtonText,
                negativeButtonCallBack
            )
            UiEvents.showPopUp(popup)
        }

        /**
         * Uses the single-button alert type with dialog_ok and dialog_no labels and the caller's
         * positive callback.
         */
        fun showConfirmPopup(
            model: MenuViewModel,
            title: String,
            message: String,
            positiveCallback: (AlertDialog, Int?) -> Unit
        ) {
            // The negative button always uses confirmNegativeCallback, which only dismisses.
            showAlertPopup(
                title, message,
                AlertType.CONFIRM_WITH_SINGLE_BUTTON,
                SessionState.applicationContext.getString(R.string.dialog_ok),
                positiveCallback,
                SessionState.applicationContext.getString(R.string.dialog_no),
                confirmNegativeCallback
            )
        }

        /**
         * The toast is shown as a ProgressBarState carrying the resolved text; dismissToast posts
         * the matching hidden state.
         */
        fun showToast(textId: Int) {
            UiEvents.postProgressBar(
                ProgressBarState(true, SessionState.applicationContext.resources.getString(textId))
            )
        }

        fun dismissToast() {
            UiEvents.postProgressBar(ProgressBarState(false))
        }

        /**
         * Same as setPasswordVisibility with isActivationCode false, so the PIN transformation and
         * the PIN announcements apply.
         */
        fun togglePasswordVisibility(
            eyeIcon: View,
            passwordField: EditText,
            isVisible: Boolean
        ): Boolean {
            return setPasswordVisibility(eyeIcon, passwordField, isVisible, false)
        }

        fun setPasswordVisibility(
            eyeIcon: View,
            passwordField: EditText,
            isVisible: Boolean,
            isActivationCode: Boolean
        ): Boolean {
            // eyeIcon must be an ImageView, otherwise the cast throws ClassCastException.
            val icon = eyeIcon as ImageView
            // The cursor is saved before the transformation method changes and restored
            // afterwards, so it stays where the user left it.
            val cursorPosition = passwordField.selectionStart
            if (isActivationCode) {
                passwordField.transformationMethod = MaskingTransformationMethod(isVisible)
            } else {
                passwordField.transformationMethod = ConditionalMaskTransformation(isVisible)
            }
            // The icon and spoken text follow the flag passed in, and the return value is its
            // negation: passing false shows eye_open, announces the visible text and returns true
            // for the caller to store.
            if (isVisible) {
                icon.setImageResource(R.drawable.eye_closed)
                icon.announceForAccessibility(
                    if (isActivationCode) SessionState.applicationContext.resources.getString(R.string.access_activation_code_field_hide)
                    else SessionState.applicationContext.resources.getString(R.string.access_pin_field_hide)
                )
            } else {
                icon.setImageResource(R.drawable.eye_open)
                icon.announceForAccessibility(
                    if (isActivationCode) SessionState.applicationContext.resources.getString(R.string.access_activation_code_field_visible)
                    else SessionState.applicationContext.resources.getString(R.string.access_pin_field_visible)
                )
            }
            passwordField.setSelection(cursorPosition)
            return !isVisible
        }
    }

}
