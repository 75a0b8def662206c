/*
 * A fresh list per instance of four property reasons: push token, model, and IP and geolocation
 * with timestamps.
 */
package com.selrira.utils

import com.selrira.enums.PropertySetReason

internal  class RequiredPropertiesAfterActivation : ArrayList<PropertySetReason>() {
    init {
        add(PropertySetReason.PUSH_TOKEN)
        add(PropertySetReason.MODEL)
        add(PropertySetReason.IP_WITH_TIMESTAMP)
        add(PropertySetReason.GEO_WITH_TIMESTAMP)
    }
}
