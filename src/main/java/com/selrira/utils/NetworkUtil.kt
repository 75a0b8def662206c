/*
 * Classifies the active network as cellular, Wi-Fi or none and records transitions in companion
 * state that every instance shares. getCurrentNetworkStatus maps cellular to 2, Wi-Fi to 1 and
 * anything else to 0, and updateStatus turns that code into a NetworkState whose switch and
 * disconnect flags stay true until resetSwitched or resetDisconnectedOnce is called. getInstance
 * creates the shared instance on first use, and the IP string is written from outside, for example
 * by IpFetchCallback.
 */
package com.selrira.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.Logger

class NetworkUtil {

    fun getCurrentNetworkStatus(context: Context): NetworkState {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val nets = cm.getNetworkCapabilities(activeNetwork)
        if (nets != null) {
            // Cellular is tested first, so a network reporting both transports counts as cellular,
            // code 2.
            if (nets.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return updateStatus(2)
            } else if (nets.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return updateStatus(1)
            }
        }
        return updateStatus(0)
    }

    fun updateStatus(status: Int): NetworkState {
        Logger.debug("Updating Status")
        if (status == 0) {
            IS_DISCONNECTED_ONCE = true
        }
        // LAST_STATUS starts at 0, so the first connected reading, say 1, already sets the switch
        // flag; a second reading of 1 leaves the flag as it was.
        if (LAST_STATUS != status) {
            IS_SWITCHED = true
            LAST_STATUS = status
        }
        return NetworkState(
            this,
            status > 0,
            IS_SWITCHED,
            IS_DISCONNECTED_ONCE
        )
    }

    companion object {
        private var LAST_STATUS = 0

        private var IP = ""

        fun getIp() : String { return IP }
        fun setIp(ip : String) { IP = ip }

        private var IS_DISCONNECTED_ONCE = false

        fun resetDisconnectedOnce() { IS_DISCONNECTED_ONCE = false }

        private var IS_SWITCHED = false

        fun resetSwitched() { IS_SWITCHED = false }

        private var networkUtil: NetworkUtil? = null

        fun getNetworkUtil() : NetworkUtil? { return networkUtil }
        fun setNetworkUtil(_utl : NetworkUtil?) { networkUtil = _utl }

        fun getInstance(): NetworkUtil {
            if (getNetworkUtil() == null) {
                setNetworkUtil(NetworkUtil())
            }
            return getNetworkUtil()!!
        }
    }
}
