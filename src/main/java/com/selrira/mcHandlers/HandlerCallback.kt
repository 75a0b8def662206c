/*
 * Dispatches an event result by kind: 0 casts the handler to ChangePinHandler. Any other kind
 * casts it to UpdateHandler. A mismatched handler throws ClassCastException.
 */
package com.selrira.mcHandlers

import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.EventFrameworkEvent

class HandlerCallback(val handler: BaseHandler, val kind: Int) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {

        when (kind) {
            0 -> {
                (handler as ChangePinHandler).onEventReceived(event)
            }
            else -> {
                (handler as UpdateHandler).onEventReceived(event)
            }
        }
    }
}
