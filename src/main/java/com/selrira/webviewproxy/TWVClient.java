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
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

/**
 * Web view client of the trusted web view: https pages load only from servers whose certificate
 * PinningProxy trusts (when certificates were handed in), checked before a host's first request,
 * non-web links are handed to the listener only, and page events go to the listener.
 */
public class TWVClient extends WebViewClient {
    private final WebViewProxyMarker listener;
    /** Hosts (with port) whose certificate passed the pin check. */
    private final Set<String> checkedHosts = ConcurrentHashMap.newKeySet();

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

    /**
     * Before a host's first https request, a TLS handshake that trusts only the pinned certificates
     * must pass, and the certificate must name the host; else the request gets an empty 403 and
     * nothing loads.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (!"https".equals(uri.getScheme()) || PinningProxy.isPinningDisabled()
                || checkedHosts.contains(uri.getAuthority())) return null;
        String host = uri.getHost();
        int port = uri.getPort() == -1 ? 443 : uri.getPort();
        Socket plain;
        try {
            plain = new Socket(host, port);
        } catch (IOException e) {
            // Not reachable: the web view's own request reports that.
            return null;
        }
        try (Socket closing = plain;
             SSLSocket socket = (SSLSocket) PinningProxy.pinnedSocketFactory().createSocket(plain, host, port, true)) {
            socket.startHandshake();
            if (HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
                checkedHosts.add(uri.getAuthority());
                return null;
            }
        } catch (IOException | GeneralSecurityException e) {
            // The handshake failed: the server's certificate is not pinned or not valid now.
        }
        block(uri.toString(), AstUrlBlockedReason.CERTIFICATE_NOT_PINNED);
        return new WebResourceResponse("text/plain", "UTF-8", 403, "Certificate not pinned", null,
                new ByteArrayInputStream(new byte[0]));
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
        if (!PinningProxy.isPinningDisabled() && onlyUntrusted(error)
                && PinningProxy.isTrusted(x509(error.getCertificate()))) {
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

    /** A pin answers only for an issuer the system does not know: a wrong host or date still fails. */
    private static boolean onlyUntrusted(SslError error) {
        for (int e = 0; e < SslError.SSL_MAX_ERROR; e++) {
            if (e != SslError.SSL_UNTRUSTED && error.hasError(e)) return false;
        }
        return true;
    }

    private void block(String url, AstUrlBlockedReason reason) {
        PinningProxy.log(Log.WARN, "Blocked " + url + ": " + reason);
        listener.onUrlBlocked(url, reason);
    }

    private static X509Certificate x509(SslCertificate certificate) {
        return certificate == null ? null : certificate.getX509Certificate();
    }
}
