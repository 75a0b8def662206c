/*
 * Callable that returns the current network status for the activity's application context.
 */
package com.selrira.views.base

import com.selrira.utils.NetworkUtil

internal class NetworkStatusOnAvailable(val activity: BaseActivity) : () -> Any? {
    override fun invoke(): Any? {
        return NetworkUtil.getInstance().getCurrentNetworkStatus(activity.applicationContext)
    }
}
