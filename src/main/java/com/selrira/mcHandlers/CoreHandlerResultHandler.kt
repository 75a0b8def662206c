/*
 * Forwards a posted event's result into CoreHandler.onEventReceived; both kind branches do the
 * same thing.
 */
package com.selrira.mcHandlers

import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.EventFrameworkEvent

class CoreHandlerResultHandler(val coreHandler: CoreHandler,val kind:Int) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {
        when(kind) {
            0 -> coreHandler.onEventReceived(event)
            else -> coreHandler.onEventReceived(event)
        }
    }
}
