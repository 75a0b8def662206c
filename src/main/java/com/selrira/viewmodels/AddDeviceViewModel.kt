/*
 * Reacts to network changes on the add-device screen and clears popups once the connection
 * returns.
 */
package com.selrira.viewmodels

import com.selrira.utils.NetworkState
import com.selrira.utils.NetworkUtil

class AddDeviceViewModel(val activationCode: String, private val userId: String) : BaseViewModel() {
    private var isAlertPopupShown = false
    /**
     * True when a non-empty user id was given.
     */
    var isFromAddDeviceConnector = userId.isEmpty().not()

    fun handleConnectionState(networkState: NetworkState) {
        if (networkState.isDisconnectedOnce() || networkState.isConnected().not() || networkState.isSwitched()) {
            // The flag lets only the first loss event reset the NetworkUtil flags; a later
            // connected state clears it again.
            if (!isAlertPopupShown) {
                isAlertPopupShown = true
                NetworkUtil.resetDisconnectedOnce()
                NetworkUtil.resetSwitched()
            }
        }
        if (networkState.isConnected()) {
            isAlertPopupShown = false
            resetPopupAndToast()
        }
    }
}
