package com.selrira.utils

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.AlertType
import com.selrira.enums.DialogType
import com.selrira.utils.dialog.ButtonAction
import com.selrira.utils.dialog.ButtonDialogFragment
import com.selrira.viewmodels.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app's alerts: DialogManager shows a PopUp.ShowPopup and routes its buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogManagerTest {
    @Test
    fun buttonsRunTheirCallbacksAndEmptyNegativeTextHidesTheSecondButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionState.applicationContext = activity.application
        val clicks = ArrayList<String>()
        fun show(negativeText: String) {
            DialogManager.showPopUp(activity, PopUp.ShowPopup("Title", "Message", AlertType.CONFIRM_WITH_DOUBLE_BUTTON,
                "Yes", { _, _ -> clicks.add("positive") }, negativeText, { _, _ -> clicks.add("negative") }))
        }
        fun button(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

        show("Later")
        assertEquals("YES", button(R.id.positive_btn_tv).text.toString())
        button(R.id.negative_btn_tv).performClick()
        button(R.id.positive_btn_tv).performClick()
        assertEquals(listOf("negative", "positive"), clicks)

        show(activity.getString(R.string.empty_string))
        assertEquals(View.GONE, button(R.id.negative_btn_tv).visibility)
        DialogManager.showPopUp(activity, NullResultState.INSTANCE)
        assertFalse(DialogManager.isAlertShowing())
    }

    @Test
    fun theViewModelsDefaultNegativeButtonClosesThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionState.applicationContext = activity.application
        BaseViewModel.showAlertPopup(R.string.factory_reset, R.string.message_delete_users, AlertType.CONFIRM_WITH_DOUBLE_BUTTON)
        shadowOf(Looper.getMainLooper()).idle()
        DialogManager.showPopUp(activity, UiEvents.popupDialogObserver.value!!.consumeContent()!!)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negative_btn_tv).performClick()
        assertFalse(DialogManager.isAlertShowing())
    }

    @Test
    fun thePinDialogMarksTheFingerprintSettingBeforeItsActionStartsThePinCheck() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        SessionState.applicationContext = activity.application
        SessionState.isFingerPrintSettings = false
        var marked = false
        // The action starts the PIN check, whose result may arrive before the click returns.
        ButtonDialogFragment(DialogType.ASK_FOR_PIN, false, "", "", ButtonAction { marked = SessionState.isFingerPrintSettings }, null)
            .show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.positive_btn_tv).performClick()
        assertTrue(marked)

        // Rebuilt after a rotation, the dialog has lost its type and actions: it closes rather than failing.
        ButtonDialogFragment(DialogType.ASK_FOR_PIN, false, "", "", null, null).show(activity.supportFragmentManager, "pin")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("pin"))
    }
}
