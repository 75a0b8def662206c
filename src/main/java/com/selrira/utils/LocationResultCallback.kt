/*
 * Receives batches of location updates. For each location in a batch, it writes
 * "latitude,longitude" to the tracker and then logs the tracker's stored coordinates.
 */
package com.selrira.utils

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import logging.LoggerHolder

class LocationResultCallback(private val locationHelper: LocationTracker) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.locations.forEach { location ->
            LocationTracker.setCoordinates(locationHelper, ("${location.latitude},${location.longitude}"))
            LoggerHolder.logger.d(
              locationHelper.getCoordinates()
            )
        }
    }
}
