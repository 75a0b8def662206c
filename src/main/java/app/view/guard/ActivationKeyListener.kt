package app.view.guard

import android.view.KeyEvent
import android.view.View

/**
 * Disables activation by [KeyEvent.KEYCODE_ENTER] and [KeyEvent.KEYCODE_SPACE] on hardware keyboard
 */
internal class ActivationKeyListener(
    private val view: View
): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The key is consumed only while the view has focus; other keys, and these keys without
        // focus, return false and pass through.
        return ((keyCode == KeyEvent.KEYCODE_ENTER)
                || (keyCode == KeyEvent.KEYCODE_SPACE)) && view.hasFocus()
    }
}
