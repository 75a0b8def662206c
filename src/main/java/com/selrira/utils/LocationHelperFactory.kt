/*
 * Creates the shared LocationTracker lazily on the first call. Its location client is initialised
 * only if SessionState reports GMS support at that moment, and later calls return the same
 * instance.
 */
package com.selrira.utils

import android.content.Context

object LocationHelperFactory {
    fun getLocationHelper(context: Context): LocationTracker {
        if (LocationTracker.getInstance() == null) {
            LocationTracker.setInstance(LocationTracker())
            if (SessionState.isGmsSupported) {
                LocationTracker.getInstance()?.apply { LocationTracker.initLocationClient(this, context) }
            }
        }

        return LocationTracker.getInstance()!!
    }
}
