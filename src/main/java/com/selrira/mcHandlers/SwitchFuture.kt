package com.selrira.mcHandlers

import com.selrira.wrapper.Future
import com.selrira.wrapper.events.GetPropertyResultEvent
import com.selrira.wrapper.events.StatusType

/**
 * The Future of an on/off property read: the handler gets the value the SDK holds ("true" or
 * "false"), or null when it answers other than OK.
 */
class SwitchFuture(private val future: Future) {
    fun then(handler: (Boolean?) -> Unit) = future.then { event ->
        val result = event as GetPropertyResultEvent
        handler(if (result.status == StatusType.OK) String(result.propertyData).toBoolean() else null)
    }
}
