package com.selrira.webviewproxy;

/**
 * Marker interface.
 */
public interface WebViewProxyMarker {}
