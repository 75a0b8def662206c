/*
 * Forwards LiveData updates to a fragment chosen by an integer, casting both the value and the
 * fragment to the types that branch expects. Branch 0 hands the whole Event to the fragment. Every
 * other branch unwraps the Event with consumeContent and passes on only a non-null NetworkState. A
 * wrong fragment or value type throws ClassCastException.
 */
package com.selrira.views

import androidx.lifecycle.Observer
import com.selrira.core.components.Event
import com.selrira.views.base.BaseFragment
import com.selrira.utils.NetworkState

// type selects the receiving fragment: 0 existing PIN activation, 1 change PIN, 2 activation QR code,
// 3 home, 4 login, 5 QR login, any other value the trusted web view
class ObserverDispatcher(
    private val fragment: BaseFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?){
        when (type) {
            // The cast is unchecked because the type argument is erased, so a wrong payload type
            // shows up only where the fragment reads the content.
            0 -> (fragment as ActivationExistPinFragment).onForgotPinUpdate(
                it as Event<Int>
            )

            1 -> {
                // A null result from consumeContent is skipped, and nothing is forwarded.
                with ((it as Event<*>).consumeContent() as NetworkState?) {
                    this?.let { (fragment as ChangePinFragment).changePinViewModel.onNetworkStateChanged(it) }
                }
            }

            2 -> {
                with ((it as Event<*>).consumeContent() as NetworkState?) {
                    this?.let {
                        (fragment as DisplayActivationQrCodeFragment).displayActivationQrCodeViewModel.handleConnectionState(it)
                    }
                }
            }

            3 -> {
                with ((it as Event<*>).consumeContent() as NetworkState?) {
                    this?.let { (fragment as HomeFragment).homeViewModel.onNetworkStateChanged(it) }
                }
            }

            4 -> with ((it as Event<*>).consumeContent() as NetworkState?) {
                // Restarts the SDK instead of forwarding the state if the network has dropped at
                // least once, is not connected now, or has switched. For example, a connected
                // state with no drop and no switch causes no restart.
                if (this != null && (isDisconnectedOnce || !isConnected || isSwitched)) {
                    (fragment as LoginFragment).loginViewModel.coreHandler.restartSdk(true)
                }
            }

            5 -> {
                with ((it as Event<*>).consumeContent() as NetworkState?) {
                    this?.let { (fragment as QRLoginFragment).qrLoginViewModel.onNetworkStateChanged(it) }
                }
            }

            else -> {
                // Any type above 5 lands here, including the 6 that TrustedWebViewFragment passes.
                with ((it as Event<*>).consumeContent() as NetworkState?) {
                    this?.let { (fragment as TrustedWebViewFragment).trustedWebViewViewModel.onNetworkStateChanged(it) }
                }
            }
        }
    }
}
