/*
 * Requests periodic device locations through the Play services fused provider after checking the
 * device's location settings. initLocationClient must run on the instance registered with
 * setInstance before checkLocationSettings2 or startLocationUpdates, because both read the stored
 * request through a non-null assertion. A successful settings check calls startLocationUpdates on
 * that registered instance, which registers a LocationResultCallback on the main looper and sets a
 * flag so later calls return at once. Coordinates are kept as a plain string written through
 * setCoordinates and read back through either getter.
 */
package com.selrira.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import callbacks.AsyncCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import android.app.Activity
import logging.Logger
import java.util.concurrent.TimeUnit

class LocationTracker {

    private var coordinates: String = ""
    private var fusedLocationProviderGmsClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    private var locationRequestGms: com.google.android.gms.location.LocationRequest? = null
    private var isRequestingLocation: Boolean = false

    fun getCoordinates(): String = coordinates

    fun startLocationUpdates(context: Activity) {
        // Once set, the flag blocks every later call on this instance, since nothing in this class
        // resets it.
        if (isRequestingLocation) return

        // Either fine or coarse permission is enough; with neither, nothing is requested and the
        // flag stays false, so a later call can try again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (SessionState.isGmsSupported) {
                val locClient = fusedLocationProviderGmsClient
                // With no client, because initLocationClient has not run, no updates are
                // requested, yet the flag below is still set.
                if (locClient != null) {
                    val locReq = locationRequestGms!!
                    val cb = LocationResultCallback(this)
                    locClient.requestLocationUpdates(
                        locReq,
                        cb,
                        android.os.Looper.getMainLooper()
                    )
                }
            }
            isRequestingLocation = true
        }
    }

    companion object {
        private var instance: LocationTracker? = null

        fun getInstance(): LocationTracker? {
            return instance
        }

        fun setInstance(loctr: LocationTracker?) {
            instance = loctr
        }

        fun initLocationClient(context: LocationTracker, lang: Context) {
            context.fusedLocationProviderGmsClient = LocationServices.getFusedLocationProviderClient(lang)
            // Priority 100 is the high-accuracy constant of the Play services location API, and
            // the interval is 30 seconds, which is 30000 ms.
            context.locationRequestGms = com.google.android.gms.location.LocationRequest
                .Builder(100, TimeUnit.SECONDS.toMillis(30)).build()
        }

        fun setCoordinates(context: LocationTracker, lonLat: String) {
            context.coordinates = lonLat
        }

        fun getCoordinates(context: LocationTracker): String = context.coordinates

        /**
         * Only a successful task starts updates, and only when an instance has been registered.
         */
        fun handleSettingsResult(activity: Activity, result: Task<LocationSettingsResponse>) {
            try {
                if (result.isSuccessful) {
                    getInstance()?.startLocationUpdates(activity)
                }
            } catch (apiException: ApiException) {
                Logger.error(apiException.message)
            }
        }

        fun checkLocationSettings2(activity: Activity, callback: AsyncCallback) {
            if (SessionState.isGmsSupported) {
                // Throws if no instance is registered or initLocationClient has not run on it.
                val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(getInstance()?.locationRequestGms!!)
                    .setAlwaysShow(true)
                val client: SettingsClient = LocationServices.getSettingsClient(activity)
                val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
                // On failure both listeners fire: the complete listener then does nothing, and the
                // failure listener passes the exception to the callback.
                task.addOnCompleteListener { handleSettingsResult(activity, it) }
                task.addOnFailureListener { exception -> callback.onResult(exception, null) }
            } else {
                // Without Play services the callback gets a null error and a null result
                // immediately.
                callback.onResult(null, null)
            }
        }
    }
}
