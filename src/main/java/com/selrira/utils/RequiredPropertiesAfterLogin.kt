/*
 * A new list per instance holding the IP and geolocation timestamp reasons.
 */
package com.selrira.utils

import com.selrira.enums.PropertySetReason

internal class RequiredPropertiesAfterLogin : ArrayList<PropertySetReason>() {
    init {
        add(PropertySetReason.IP_WITH_TIMESTAMP)
        add(PropertySetReason.GEO_WITH_TIMESTAMP)
    }
}
