package com.selrira.viewmodels

import android.webkit.PermissionRequest

/**
 * Grants every requested resource only when showDialog is true.
 */
class PermissionGrantListener(private val request: PermissionRequest, private val requestedResources: Array<String>) : (Boolean, Boolean) -> Unit {

    /**
     * doNotShowAgain is not read here. When showDialog is false, the request is neither granted
     * nor denied by this listener.
     */
    override fun invoke(showDialog: Boolean, doNotShowAgain: Boolean) {
        if (showDialog){
            request.grant(
                requestedResources
            )
        }
    }
}
