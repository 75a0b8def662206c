package com.selrira.webviewproxy

import android.os.Debug
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.net.URI
import java.net.URISyntaxException
import unnamed.CharAppender

class WebViewCookieBridge(private val webView: WebView) {
    private var url: String? = null

    init {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
    }

    companion object {
        @JvmField
        var viewLabel: String
        @JvmField
        var bridgeLabel: String
        @JvmField
        var emptyCookie: String
        @JvmField
        var cookieLabel: String

        init {
            // Each label is rebuilt char by char by xor-ing a key with a stored string
            var view = ""
            for (i in "".indices) {
                view = CharAppender.append(view, ("".get(i).code xor "".get(i).code).toChar())
            }
            viewLabel = view

            var bridge = ""
            for (i in "".indices) {
                bridge = CharAppender.append(bridge, ("".get(i).code xor "".get(i).code).toChar())
            }
            bridgeLabel = bridge

            emptyCookie = ""

            val cookieKey = floatArrayOf(3.8427045F, 38.407352F, 37.23272F, 59.80419F, 54.044975F, 78.56337F)
            var cookie = ""
            for (i in 0 until 6) {
                cookie = CharAppender.append(cookie, (cookieKey[i].toInt() xor "".get(i).code).toChar())
            }
            cookieLabel = cookie

            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
        }

        @JvmStatic
        fun updateUrl(instance: WebViewCookieBridge, view: WebView) {
            if (Debug.isDebuggerConnected()) {
                System.exit(-1)
            }
            instance.url = view.url
        }
    }

    @JavascriptInterface
    fun getCookie(): String {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        val mUrl: String = url ?: return emptyCookie

        // Cookies the cookie manager holds for the current url
        val jsCookie = CookieManager.getInstance().getCookie(mUrl) ?: return emptyCookie
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        return PinningProxy.nativeProxy().cp12(jsCookie)
    }

    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun setCookie(cookie: String) {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        val mUrl: String = url ?: return

        // Hand the cookie and the host of the current url to the native proxy
        val mUri = URI(mUrl)
        val host = mUri.host.toString()
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        PinningProxy.nativeProxy().cp11(cookie, host)
    }

    @JavascriptInterface
    fun setPageUrl() {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
        // Read the url from the view on its own thread
        webView.post { updateUrl(this, webView) }
    }
}
