package com.selrira.views.base

import android.net.ConnectivityManager
import android.net.Network
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.utils.NetworkState

/**
 * NetworkStateCallback is a [ConnectivityManager.NetworkCallback] implementation that listens
 * to connectivity changes and updates observers accordingly.
 *
 * It posts network availability and connection details
 * to the shared UI event system.
 */
class NetworkStateCallback(
    private val activity: BaseActivity
) : ConnectivityManager.NetworkCallback() {

    /**
     * Called when a network connection becomes available.
     *
     * It reads the current connection state through NetworkUtil and posts it as a
     * [NetworkState] event.
     *
     * @param network The newly available network.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Read on first access inside the event, so the status is read once per callback.
        val status by lazy(NetworkStatusOnAvailable(activity))

        // postValue is used because ConnectivityManager delivers callbacks off the main thread.
        UiEvents.networkState.postValue(
            Event(status as NetworkState)
        )
    }

    /**
     * Called when a network connection is lost.
     *
     * It reads the current connection state through NetworkUtil and posts it as a
     * [NetworkState] event.
     *
     * @param network The lost network.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        val status by lazy(NetworkStatusOnLost(activity))

        UiEvents.networkState.postValue(
            Event(status as NetworkState)
        )
    }
}
