/*
 * A WebView that is hardened while it is built. It disables caching and clears stored state, and
 * it ends the process if a debugger is attached at any of several checkpoints. It routes page
 * events through TWVClient to WebViewEventHandler, then configures and starts PinningProxy with
 * the given certificates and master chain and logs each step through ConsoleLogging. The pinning
 * receiver is registered and the proxy started only when pinning is not disabled. The view is
 * handed to PinningProxy as the last step.
 */
package com.selrira.core.webview

import android.content.Context
import android.content.IntentFilter
import android.os.Debug
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.selrira.proxy.logging.ConsoleLogging
import com.selrira.utils.SysUtils
import com.selrira.webviewproxy.PinningProxy
import com.selrira.webviewproxy.TWVClient
import logging.Logger

class SecureWebView(context: Context, certs: List<String>?, masterChain: List<String>?) : WebView(context) {

    private var twvClient: TWVClient? = null

    /**
     * WebViewEventHandler reads this callback on page finish; it can only be set through
     * setActionCallback and stays null until then, so events are dropped until a callback is set.
     */
    internal var webViewActionCallback: WebViewCallback? = null
        private set

    init {
        with(settings) {
            // LOAD_NO_CACHE together with clearCache(true) below means pages are never served from
            // earlier cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            allowContentAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadsImagesAutomatically = true
            setSupportMultipleWindows(false) // disables javascript window.open popup feature
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        // Clears remembered SSL decisions, cache and history, so nothing from earlier sessions
        // affects this instance.
        clearSslPreferences()
        clearCache(true)
        clearHistory()

        // This debugger check, like each one later in init, ends the whole process at once rather
        // than throwing.
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        PinningProxy.setLogger(ProxyLogger())

        // The event handler gets this view so it can reach webViewActionCallback and the context.
        twvClient = TWVClient(WebViewEventHandler(this))
        webViewClient = twvClient!!

        twvClient?.withNoPersistentStorage(this.context)

        if (masterChain != null) {
            twvClient?.setMasterChain(masterChain)
        }
        // Certificates are combined from files in either branch; which PinningProxy entry point
        // gets them depends on whether certs was given.
        if (certs != null) {
            PinningProxy.cp1(SysUtils.combineFiles(this.context, certs))
        } else {
            PinningProxy.cp2(SysUtils.combineFiles(this.context, certs))
        }

        val logging = ConsoleLogging.LOG
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        // If the primary flag does not match FIX_FLAG, the secondary flag is checked next; either
        // match leads to the branch below.
        var fixRequested = PinningProxy.getPrimaryFlag() == PinningProxy.FIX_FLAG
        if (!fixRequested) {
            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
            fixRequested = PinningProxy.getSecondaryFlag() == PinningProxy.FIX_FLAG
        }
        if (fixRequested) {
            val cpEP = String(Base64.decode(PinningProxy.getInstance().cp14(), Base64.DEFAULT), Charsets.UTF_8).split(PinningProxy.PART_SEPARATOR)
            // Both parts are set only when the decoded string splits into exactly two pieces;
            // otherwise they are left unchanged, and the log entry is still written.
            if (cpEP.size == 2) {
                if (Debug.isDebuggerConnected()) {
                    System.exit(-1)
                }
                PinningProxy.setFirstPart(cpEP[0])
                if (Debug.isDebuggerConnected()) {
                    System.exit(-1)
                }
                PinningProxy.setSecondPart(cpEP[1])
            }
            logging.setTag(PinningProxy.getLogTag())
            logging.info(PinningProxy.FIX_LOG_MESSAGE)
            logging.flush()
        }
        logging.setTag(PinningProxy.getLogTag())
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        logging.info("Cert Pinning proxy version : " + PinningProxy.getVersion())
        logging.flush()
        logging.setTag(PinningProxy.getLogTag())
        logging.info(PinningProxy.SETUP_LOG_MESSAGE)
        logging.flush()

        // When pinning is disabled, neither the receiver nor the proxy is started.
        if (!PinningProxy.isPinningDisabled()) {
            val filter = IntentFilter()
            filter.addAction(PinningProxy.RECEIVER_ACTION)
            this.context.applicationContext.registerReceiver(PinningProxy.getReceiver(), filter)
            PinningProxy.start()
        }

        logging.setTag(PinningProxy.getLogTag())
        logging.debug(PinningProxy.CLIENT_LOG_MESSAGE)
        logging.flush()
        if (settings != null && settings.userAgentString != null) {
            // A fixed token is appended to the existing user agent; when there is no user agent
            // string, only an error is logged.
            settings.userAgentString = settings.userAgentString + " KOBILAST/2"
            logging.setTag(PinningProxy.getLogTag())
            logging.debug("Current user agent string : " + settings.userAgentString)
            logging.flush()
        } else {
            logging.setTag(PinningProxy.getLogTag())
            logging.error(PinningProxy.NO_USER_AGENT_MESSAGE)
            logging.flush()
        }
        // This call comes after all settings, so PinningProxy receives the fully configured view.
        PinningProxy.getInstance().cp3(this)
    }

    /**
     * Loads the given URL
     */
    override fun loadUrl(url: String) {
        Logger.log()
        super.loadUrl(url)
    }

    fun setActionCallback(callback: WebViewCallback) {
        this.webViewActionCallback = callback
    }

}
