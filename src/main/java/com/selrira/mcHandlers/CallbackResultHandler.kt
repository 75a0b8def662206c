/*
 * Adapts a posted event's result to a ButtonActionCallback, with kind choosing what the callback
 * receives and whether a missing callback is tolerated.
 */
package com.selrira.mcHandlers

import callbacks.ButtonActionCallback
import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.DataModelRequestStatus
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.GetDataEntryResultEvent
import logging.LoggerHolder

class CallbackResultHandler(val kind:Int, private val callback: ButtonActionCallback?) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {
        when(kind) {
            // Kind 0 needs both a callback and an event; if either is null, this throws.
            0 -> callback!!(event!!)
            1 -> callback?.invoke(event!!)
            else -> {
                    LoggerHolder.logger.error()
                    val resultEvent = event!!
                    // Other kinds pass the entry value only for a successful data-entry result,
                    // and an empty string for anything else.
                    if (resultEvent is GetDataEntryResultEvent && resultEvent.dataModelRequestStatus == DataModelRequestStatus.SUCCESS) {
                        val data = resultEvent.value
                        callback!!(data)
                    } else {
                        callback!!("")
                    }
            }
        }
    }
}
