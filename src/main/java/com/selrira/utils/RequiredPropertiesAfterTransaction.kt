/*
 * A new list per instance of two reasons: IP and geolocation, both timestamped.
 */
package com.selrira.utils

import com.selrira.enums.PropertySetReason

internal class RequiredPropertiesAfterTransaction : ArrayList<PropertySetReason>() {
    init {
        add(PropertySetReason.IP_WITH_TIMESTAMP)
        add(PropertySetReason.GEO_WITH_TIMESTAMP)
    }
}
