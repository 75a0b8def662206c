package app.security

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Screen hardening of the activity and the screens it shows.
 */
object ViewHelper {

    /**
     * Keeps the window's content out of screenshots and the recent-apps preview.
     */
    fun hardenScreen(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Drops touches that reach the view while another window covers it.
     */
    fun disableTapJacking(view: View) {
        view.filterTouchesWhenObscured = true
    }
}
