package com.selrira.utils

import android.content.Context

object LocationHelperFactory {
    fun getLocationHelper(context: Context): LocationHelper {
        // The helper is created once. Its location client is set up only when GMS is available,
        // and a helper created without GMS never gets one later.
        if (LocationHelper.getInstance() == null) {
            LocationHelper.setInstance(LocationHelper())
            if (SessionState.isGmsSupported) {
                LocationHelper.getInstance()?.apply { initLocationClient(context) }
            }
        }

        return LocationHelper.getInstance()!!
    }
}
