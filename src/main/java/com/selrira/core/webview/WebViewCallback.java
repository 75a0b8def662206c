package com.selrira.core.webview;

public interface WebViewCallback {
    /** Page events of the secure web view; the default ignores them. */
    default void onEvent(WebViewEvent event) {
    }
}
