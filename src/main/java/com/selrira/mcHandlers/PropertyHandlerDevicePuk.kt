/*
 * Sends the logged-in user's PUK hash as the device property KS.DevicePuk unless the hash is empty
 * or already marked uploaded, in which case the property step ends at once; otherwise the posted
 * event's result comes back through PropertyEventForwarder.
 */
package com.selrira.mcHandlers

import com.selrira.utils.SessionState
import com.selrira.wrapper.events.PropertyOwnerType
import com.selrira.wrapper.events.PropertyType
import com.selrira.wrapper.events.SetPropertyEvent

internal suspend fun checkDevicePuk(handler: PropertyHandler) {
    val stringPuk = handler.localRepository.getUserPukHash(SessionState.getLoggedInUser().userId)
    if (stringPuk == "") {
        PropertyHandler.onPropertyStepDone(handler)
        return
    }
    // send the device PUK only if it has not been uploaded yet
    if (!handler.localRepository.getUserPukStatus((SessionState.getLoggedInUser().userId))) {
        val rc = handler.mcAdapter.postEvent(SetPropertyEvent("KS.DevicePuk", stringPuk.toByteArray(),
                PropertyType.OCTET_STRING, PropertyOwnerType.DEVICE, 30, 4))
        rc.then(PropertyEventForwarder(handler, 9))
    } else {
        PropertyHandler.onPropertyStepDone(handler)
    }
}
