/*
 * Handles server connection changes. A lost connection resets the popup and restarts the SDK, but
 * only while the transaction confirmation or PIN screen is visible. A disconnect swaps any toast
 * for a please-wait toast without restarting.
 */
package com.selrira.mcHandlers

import com.selrira.R
import com.selrira.enums.FragmentIdentifiers
import com.selrira.core.UiEvents
import com.selrira.utils.NullResultState
import app.navigation.FragmentNavigator
import com.selrira.wrapper.events.ConnectionState
import com.selrira.wrapper.events.EventFrameworkEvent
import com.selrira.wrapper.events.ServerConnectionEvent

internal fun CoreHandler.serverConnectionHandler(event: EventFrameworkEvent) {
    if ((event as ServerConnectionEvent).connectionState == ConnectionState.CONNECTION_LOST) {

        /*
        * Only react while the transaction confirmation
        * or the PIN screen is shown
        * */

        val fragment = FragmentNavigator.lastVisibleFragment?.identifier
        // A null last visible fragment matches neither identifier, so nothing happens.
        if (fragment == FragmentIdentifiers.TRANSACTION_CONFIRM_FRAGMENT
            || fragment == FragmentIdentifiers.PIN_REQUIRED_FRAGMENT) {

            UiEvents.showPopUp(NullResultState.INSTANCE)
            BaseHandler.hideToast()
            restartSdk(true)
        }
    } else if (event.connectionState == ConnectionState.DISCONNECTED) {
        UiEvents.showPopUp(NullResultState.INSTANCE)
        BaseHandler.hideToast()
        // hideToast runs first, so only this toast remains; other connection states are ignored.
        BaseHandler.showToast(
            R.string.please_wait,
            R.color.colorPrimaryDark
        )
    }
}
