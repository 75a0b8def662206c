package com.selrira.core.webview;

public interface WebViewCallback {
}
