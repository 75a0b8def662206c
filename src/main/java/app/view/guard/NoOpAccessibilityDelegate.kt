/*
 * Accessibility delegate that suppresses the host's accessibility output: events are neither sent
 * nor populated, and node info is not filled in.
 */
package app.view.guard

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

internal class NoOpAccessibilityDelegate: View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {}

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {}

    /**
     * Returning false reports that the event was not populated.
     */
    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ) = false

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {}

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {}

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {}

    /**
     * Returning false stops a child's event from being sent on through this host.
     */
    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ) = false
}
