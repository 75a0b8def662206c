/*
 * Hands each result event from the SDK straight to the owner's onEventReceived, so the result of a
 * posted event reaches its handler through the same method that adapter-dispatched events use.
 */
package com.selrira.mcHandlers

import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.EventFrameworkEvent
import listener.EventListener

/**
 * Forwards the result of a posted event from the SDK to the handler that posted it.
 */
class PropertyEventForwarder(private val owner: EventListener, private val kind: Int) : EventResultHandler {
    /**
     * The event is passed on unchanged, including null, so the owner's onEventReceived must handle
     * a null event itself.
     */
    override fun handle(event: EventFrameworkEvent?) {
        when (kind) {
            0 -> owner.onEventReceived(event)
            1 -> owner.onEventReceived(event)
            2 -> owner.onEventReceived(event)
            3 -> owner.onEventReceived(event)
            4 -> owner.onEventReceived(event)
            5 -> owner.onEventReceived(event)
            6 -> owner.onEventReceived(event)
            7 -> owner.onEventReceived(event)
            8 -> owner.onEventReceived(event)
            else -> owner.onEventReceived(event)
        }
    }
}
