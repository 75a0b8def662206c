/*
 * Wraps an optional TouchDelegate and filters touch events for a view before forwarding them.
 * onTouchEvent first checks for a hit at the view's computed middle, then checks each pointer for
 * an automated origin. Either match clears the view's focus and consumes the event; otherwise the
 * wrapped delegate decides. Hover events during touch exploration are always consumed.
 */
package app.view.guard

import android.app.ActivityManager
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.security.SecurityHelper
import com.bumptech.glide.e

private const val TAG = "ViewHardener"

internal class HardenedTouchDelegate(
    rect: Rect?,
    delegateView: View,
    private val delegate: TouchDelegate?
): TouchDelegate(rect, delegateView) {
    /**
     * Kept so the hit rect can be read and focus cleared.
     */
    private val view: View = delegateView

    override fun getTouchDelegateInfo(): AccessibilityNodeInfo.TouchDelegateInfo {
        return super.getTouchDelegateInfo()
    }

    /**
     * Returning true consumes these hover events.
     */
    override fun onTouchExplorationHoverEvent(event: MotionEvent) = true

    /** Swallows touches that hit the exact middle of the view or come from an automated source. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = Rect()
        view.getHitRect(rect)
        SecurityHelper.defaultConverter.d(TAG,"addEventSourceCheck [+] onTouchEvent [-] eventId <${event.hashCode()}> $event device: <${event.device}> on view: <$view> rect: <$rect")
        val point = Point(event.x.toInt(), event.y.toInt())
        SecurityHelper.defaultConverter.d(TAG,"isExactMiddle [-] point: <$point> rect: <$rect> <${rect.centerX()}> <${rect.centerY()}>")
        // A 200 by 100 hit rect matches only at x 99, y 49, and only if x also lies strictly
        // between the rect's left and right.
        if (point.x > rect.left && point.x < rect.right && point.y > 0 && point.y < rect.bottom - rect.top &&
                (rect.right - rect.left) / 2 - 1 == point.x && (rect.bottom - rect.top) / 2 - 1 == point.y) {
            SecurityHelper.defaultConverter.i(TAG,"addEventSourceCheck [+] onTouchEvent [-] eventId <${event.hashCode()}> Detected malicious input event, view was hit exactly in the middle")
            view.clearFocus()
            return true
        }
        for (i in 0 until event.pointerCount) {
            // Any exception while reading a pointer is swallowed and the next pointer is checked.
            try {
                // Tool type 0 is MotionEvent.TOOL_TYPE_UNKNOWN; a pointer counts as automated only
                // when this, device id 0 and e.e all hold.
                val isTouchToolClassify = event.getToolType(i) == 0
                val deviceId = event.deviceId
                val isAutomatedTouch =  isTouchToolClassify && deviceId == 0 && e.e(view.context)
                if ((isAutomatedTouch) || ActivityManager.isUserAMonkey()) {
                    SecurityHelper.defaultConverter.i(TAG,"addEventSourceCheck [+] onTouchEvent [-] eventId <${event.hashCode()}> Detected malicious input event: <deviceId: $deviceId>")
                    view.clearFocus()
                    return true
                }
            } catch (ignored: Exception) { }
        }
        // With no wrapped delegate, the event is not consumed.
        return delegate?.onTouchEvent(event) ?: false
    }
}
