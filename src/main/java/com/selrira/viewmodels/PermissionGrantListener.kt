/*
 * Grants a web page's PermissionRequest for all requested resources when the asynchronous answer's
 * first flag is true; otherwise it does nothing.
 */
package com.selrira.viewmodels

import android.webkit.PermissionRequest
import callbacks.AsyncCallback

class PermissionGrantListener(private val request: PermissionRequest, private val requestedResources: Array<String>) : (Boolean, Boolean) -> Unit, AsyncCallback {

    /**
     * Both values must be Booleans, or the casts throw.
     */
    override fun onResult(result: Any?, extra: Any?) = invoke(result as Boolean, extra as Boolean)

    override fun invoke(showDialog: Boolean, doNotShowAgain: Boolean) {
        if (showDialog){
            request.grant(
                requestedResources
            )
        }
    }
}
