/*
 * Receives page events from the pinning proxy client for one SecureWebView. When a page finishes,
 * it hides the progress bar and forwards the URL to the view's action callback. It opens tel: and
 * mailto: links in outside apps and only logs other events.
 */
package com.selrira.core.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.selrira.core.UiEvents
import com.selrira.utils.ProgressBarState
import com.selrira.webviewproxy.AstUrlBlockedReason
import com.selrira.webviewproxy.WebViewProxyMarker
import logging.Logger

internal class WebViewEventHandler(private val secureWebView: SecureWebView) : WebViewProxyMarker {

    override fun onReceivedError(errorCode: Int, errorDescription: String, failingUrl: String) {
        Logger.log()
    }

    override fun onPageFinished(url: String) {
        Logger.log()
        // The progress bar is hidden even when no action callback is set.
        UiEvents.postProgressBar(ProgressBarState(isShown = false))
        secureWebView.webViewActionCallback?.onEvent(WebPageFinishedEvent(url))
    }

    override fun onUrlBlocked(url: String, reason: AstUrlBlockedReason) {
        Logger.log()
    }

    override fun onUrlRequested(url: String) {
        if (url.startsWith("tel:")) {
            try {
                // tel: opens the dialer and mailto: opens a compose screen. If no app handles the
                // intent, ActivityNotFoundException is printed and ignored, and other URLs are
                // only logged.
                secureWebView.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else if (url.startsWith("mailto:")) {
            try {
                secureWebView.context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        Logger.log()
    }
}
