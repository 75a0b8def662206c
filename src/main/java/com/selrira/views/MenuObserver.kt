/*
 * Handles one of two observed streams for a MenuFragment, chosen by mode. With 0, the value is a
 * menu list for updateMenuAdapter. Otherwise it is an Event that may carry a NetworkState.
 */
package com.selrira.views

import androidx.lifecycle.Observer
import com.selrira.core.components.Event
import app.activation.NetworkState

class MenuObserver(
    private val menuFragment: MenuFragment,
    private val mode: Int // 0 = menu items, otherwise network state events
) : Observer<Any?> {

    override fun onChanged(changed: Any?) {
        val menuFragment = menuFragment
        when (mode) {
            0 -> {
                MenuFragment.updateMenuAdapter(menuFragment, changed as List<*>?)
            }
            else -> {
                val event = changed as Event<*>
                // A null state or a disconnected one is dropped without any update.
                val state = event.getConsumedEventData() as NetworkState?
                if (state?.connected == true) {
                    menuFragment.menuViewModel.updateNetworkState(state)
                }
            }
        }
    }
}
