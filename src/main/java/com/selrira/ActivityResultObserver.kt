/*
 * Routes LiveData emissions to one of five handlers, chosen by the integer given at construction,
 * and casts the second constructor argument to the screen that handler needs. Types 0 to 3 expect
 * a MainActivity; any other value expects a PinRequiredFragment, and a mismatch fails with a
 * ClassCastException at the cast. Each handler reads its payload from an Event through
 * consumeContent and does nothing when that gives null. The logout handler may first hand control
 * back to a calling app with an explicit intent, then clears the app-to-app session data and
 * always requests logout.
 */
package com.selrira

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.Observer
import com.selrira.core.components.Event
import com.selrira.utils.DialogManager
import com.selrira.utils.PopUpAction
import com.selrira.utils.ProgressBarState
import com.selrira.utils.SessionState
import com.selrira.viewmodels.MainViewModel
import com.selrira.views.transactionviews.PinRequiredFragment
import app.activation.AppToAppDataModel
import models.ChangePinRequest
import app.navigation.FragmentNavigator
import app.fragment.model.FragmentEntry
import app.fragment.model.PinRequiredFragmentModel
import com.selrira.mcHandlers.ConfirmationOverlay
import java.nio.charset.StandardCharsets

/**
 * observerType picks the handler in onChanged, and observer is the screen that handler casts to
 * and acts on.
 */
class ActivityResultObserver(
    val observerType: Int,
    val observer: Any,
) : Observer<Any> {

    override fun onChanged(t: Any) {
        // For example, 2 sends the value to the pop-up handler, while 4, 7 or -1 all fall to the
        // PIN-cancel handler.
        when (observerType) {
            0 -> mainActivityLogoutDialogObserver(
                t,
                observer
            )

            1 -> mainActivityProgressDialogObserver(
                t,
                observer
            )

            2 -> mainActivityPopUpObserver(t, observer)
            3 -> mainActivityFragmentObserver(t, observer)
            else -> pinFragmentCancelDialogObserver(
                t,
                observer
            )
        }
    }

    /**
     * Acts only when the payload is true; false or null leaves the session and the calling app
     * alone.
     */
    private fun mainActivityLogoutDialogObserver(state: Any, observer: Any) {
        (observer as MainActivity).apply {
            val isShow = (state as Event<*>).consumeContent() as Boolean?
            if (isShow == true) {
                val viewModel = mainViewModel
                val appToAppDataModel: AppToAppDataModel? =
                    SessionState.appToAppDataModel
                // Both the caller's package and activity name must be non-empty; otherwise no
                // intent is built, SessionState is left as is, and only the logout below runs.
                if (null != appToAppDataModel?.callerBundleId && appToAppDataModel.callerBundleId.isNotEmpty()
                    && appToAppDataModel.callerActivityName
                        .isNotEmpty()
                ) {
                    var intent: Intent? = null
                    // One of three intents is built: a bare explicit intent, ACTION_SEND carrying
                    // an encoded message, or ACTION_VIEW when the message or the referrer is
                    // empty.
                    if (appToAppDataModel.isAppToAppNeededWithoutData) {
                        intent = Intent()
                        intent.setClassName(
                            appToAppDataModel.callerBundleId,
                            appToAppDataModel.callerActivityName
                        )
                        MainViewModel.startActivitySafely(
                            this,
                            intent,
                            appToAppDataModel
                        )
                    } else {
                        if (appToAppDataModel.appToAppMsg
                                .isNotEmpty() && appToAppDataModel.referrer
                                .isNotEmpty()
                        ) {
                            // The version goes in as a bare JSON value, while the referrer and
                            // message are quoted; the text is then UTF-8 encoded before Base64.
                            val appToAppMsg: ByteArray = ("{\n  \"version\":${appToAppDataModel.appToAppVersion}," +
                                    "\n  \"referrer\":\"${appToAppDataModel.referrer}\"," +
                                    "\n  \"message\":\"${appToAppDataModel.appToAppMsg}\"" +
                                    "\n}").toByteArray(StandardCharsets.UTF_8)

                            // Base64.DEFAULT wraps output lines at 76 characters and ends with a
                            // newline, so the receiver gets line-broken text.
                            val appToAppMsgEncoded: String =
                                Base64.encodeToString(appToAppMsg, Base64.DEFAULT)

                            intent = Intent(Intent.ACTION_SEND)
                            intent.setClassName(
                                appToAppDataModel.callerBundleId,
                                appToAppDataModel.callerActivityName
                            )
                            intent.type = "text/plain"
                            intent.putExtra(
                                "message",
                                appToAppMsgEncoded
                            )
                            MainViewModel.startActivitySafely(
                                this,
                                intent,
                                appToAppDataModel
                            )
                        } else {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.setClassName(
                                appToAppDataModel.callerBundleId,
                                appToAppDataModel.callerActivityName
                            )
                            MainViewModel.startActivitySafely(
                                this,
                                intent,
                                appToAppDataModel
                            )

                        }
                    }
                    // Cleared after the launch so a later logout event does not send the user back
                    // to the same caller.
                    SessionState.apply {
                        resetAppLaunchedFromAnotherApp()
                        this.appToAppDataModel = null
                    }
                }
                // Runs whether or not the calling app was relaunched.
                viewModel.requestLogout()
            }
        }
    }

    private fun mainActivityProgressDialogObserver(state: Any, observer: Any) {
        (observer as MainActivity).apply {
            // A null payload changes nothing; isShown true shows the dialog with the given color
            // and message, false dismisses it.
            val data = (state as Event<*>).consumeContent() as ProgressBarState?
            if (data != null) {
                if (data.isShown) {
                    DialogManager.showProgress(this, data.colorId, data.message)
                } else {
                    DialogManager.dismissProgress()
                }
            }
        }
    }

    private fun mainActivityPopUpObserver(state: Any, observer: Any) {
        (observer as MainActivity).apply {
            // The ConfirmationOverlay check comes before the general branch, so such a value
            // reaches the PIN screen and never showPopUp.
            val data = (state as Event<*>).consumeContent() as PopUpAction?
            // The PIN step of the transaction on screen: the progress goes, the PIN screen comes.
            if (data is ConfirmationOverlay) {
                DialogManager.dismissProgress()
                FragmentNavigator.showFragment(this, supportFragmentManager, PinRequiredFragmentModel(SessionState.getLoggedInUser()))
            } else if (data != null) {
                DialogManager.showPopUp(this, data)
            }
        }
    }

    private fun mainActivityFragmentObserver(state: Any, observer: Any) {
        (observer as MainActivity).apply {
            // Only a non-null entry is handed to the navigator, so a repeated read yielding null
            // shows nothing.
            val data = (state as Event<*>).consumeContent() as FragmentEntry?
            if (data != null) {
               FragmentNavigator.showFragment(this, supportFragmentManager, data)
            }
        }
    }

    private fun pinFragmentCancelDialogObserver(state: Any, observer: Any) {
        (observer as PinRequiredFragment).apply {
            // Cancels the transaction only for a confirmed request; a null or unconfirmed one
            // leaves it running.
            val request = (state as Event<*>).consumeContent() as ChangePinRequest?
            if (request != null && request.isConfirmed()) {
                pinRequiredViewModel.cancelTransaction()
            }
        }
    }

}
