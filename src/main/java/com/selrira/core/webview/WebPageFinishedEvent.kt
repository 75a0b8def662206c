/*
 * Event carrying the URL of a page that has finished loading; toString gives a fixed short form.
 */
package com.selrira.core.webview

data class WebPageFinishedEvent(val url: String) : WebViewEvent() {
    override fun toString(): String {
        return "WebPageFinished(url=$url)"
    }
}
