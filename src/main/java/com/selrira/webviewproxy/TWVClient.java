package com.selrira.webviewproxy;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Web view client of the trusted web view: https pages load only from servers whose certificate
 * PinningProxy trusts (when certificates were handed in), non-web links are handed to the
 * listener only, and page events go to the listener.
 */
public class TWVClient extends WebViewClient {
    private final WebViewProxyMarker listener;

    public TWVClient(WebViewProxyMarker listener) {
        this.listener = listener;
    }

    /** Starts without cookies left from earlier sessions. */
    public void withNoPersistentStorage(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The master chain (PEM certificates) is trusted like the pinned certificates. */
    public void setMasterChain(List<String> masterChain) {
        for (String certificate : masterChain) {
            PinningProxy.addCertificates(certificate);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String url = uri.toString();
        listener.onUrlRequested(url);
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) return true;
        if (!PinningProxy.nativeProxy().cp5(uri.getHost())) {
            block(url, AstUrlBlockedReason.DOMAIN_NOT_ALLOWED);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.startsWith("https:") && !PinningProxy.isPinningDisabled()
                && !PinningProxy.isTrusted(x509(view.getCertificate()))) {
            view.stopLoading();
            view.loadUrl("about:blank");
            block(url, AstUrlBlockedReason.CERTIFICATE_NOT_PINNED);
            return;
        }
        listener.onPageFinished(url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (!PinningProxy.isPinningDisabled() && PinningProxy.isTrusted(x509(error.getCertificate()))) {
            handler.proceed();
            return;
        }
        handler.cancel();
        block(error.getUrl(), AstUrlBlockedReason.CERTIFICATE_NOT_PINNED);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            listener.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                    request.getUrl().toString());
        }
    }

    private void block(String url, AstUrlBlockedReason reason) {
        PinningProxy.log(Log.WARN, "Blocked " + url + ": " + reason);
        listener.onUrlBlocked(url, reason);
    }

    private static X509Certificate x509(SslCertificate certificate) {
        return certificate == null ? null : certificate.getX509Certificate();
    }
}
