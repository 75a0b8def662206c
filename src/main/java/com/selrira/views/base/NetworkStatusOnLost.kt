/*
 * Callable that returns the current network status, looked up through NetworkUtil with the
 * activity's application context.
 */
package com.selrira.views.base

import com.selrira.utils.NetworkUtil

internal class NetworkStatusOnLost(val activity: BaseActivity) : () -> Any? {
    override fun invoke(): Any? {
        return NetworkUtil.getInstance()
            .getCurrentNetworkStatus(activity.applicationContext)
    }
}
