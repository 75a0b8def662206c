/*
 * Forwards each event result it receives to the given ActivationHandler's onEventReceived,
 * whatever the value of kind.
 */
package com.selrira.mcHandlers

import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.EventFrameworkEvent

class ActivationEventHandler(val handler: ActivationHandler, val kind: Int) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {
        if (kind == 0)
            handler.onEventReceived(event)
        else
            handler.onEventReceived(event)
    }
}
