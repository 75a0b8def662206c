/*
 * Supplies the WebView's chrome hooks for camera access and file uploads. Permission requests go
 * through the app's runtime permission check only when they ask for video capture. File chooser
 * callbacks are stored in a shared FileChooserState, created lazily with this client's context.
 */
package com.selrira.viewmodels

import android.Manifest
import android.content.Context
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.selrira.MainActivity
import com.selrira.utils.FileChooserState
import com.selrira.utils.PermissionUtil

class WebViewChromeClient(private val context: Context) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request != null) {
            val resources = request.resources
            if (resources != null) {
                for (resource in resources) {
                    // The first video capture entry passes the whole request and all of its
                    // resources to the camera check on the hosting MainActivity, then stops.
                    // Requests without video capture get no answer here.
                    if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == resource) {
                        PermissionUtil.checkPermissions(
                                context as MainActivity,
                                arrayOf(Manifest.permission.CAMERA),
                                PermissionGrantListener(request, resources)
                        )

                        return
                    }
                }
            }
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
        if (FileChooserState.getInstance() == null) {
            FileChooserState.setInstance(FileChooserState(context))
        }

        FileChooserState.getInstance()!!.setFilePathCallback(filePathCallback)
        // Returning true tells the WebView that the chooser is handled and that the stored
        // callback will deliver the result.
        return true
    }

}
