/*
 * Sealed root of the events that SecureWebView hands to its WebViewCallback, such as
 * WebPageFinishedEvent.
 */
package com.selrira.core.webview

sealed class WebViewEvent
