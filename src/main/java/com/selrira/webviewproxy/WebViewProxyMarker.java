/*
 * Interface for page load errors with code and description, finished pages, blocked URLs with a
 * reason, and requested URLs.
 */
package com.selrira.webviewproxy;

/**
 * Receives the page events of TWVClient.
 */
public interface WebViewProxyMarker {
    void onReceivedError(int errorCode, String errorDescription, String failingUrl);

    void onPageFinished(String url);

    void onUrlBlocked(String url, AstUrlBlockedReason reason);

    void onUrlRequested(String url);
}
