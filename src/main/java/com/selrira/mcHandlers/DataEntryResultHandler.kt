package com.selrira.mcHandlers

import callbacks.ButtonActionCallback
import com.selrira.wrapper.EventResultHandler
import com.selrira.wrapper.events.DataModelRequestStatus
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.SetDataEntryResultEvent

/**
 * Result handler that passes [data] to [callBack] once the data entry has been set successfully.
 */
class DataEntryResultHandler(val data: String?, val callBack: ButtonActionCallback) : EventResultHandler {
    override fun handle(event: EventFrameworkEvent?) {
        // A null event throws a NullPointerException here.
        val result = event!!
        // Any other event type or status is ignored, and in that case callBack is never called.
        if(result is SetDataEntryResultEvent
                && result.dataModelRequestStatus == DataModelRequestStatus.SUCCESS) {
            callBack(data)
        }
    }
}
