package com.selrira.webviewproxy;

import android.content.BroadcastReceiver;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import proxylog.LogListener;

/**
 * Entry point of the certificate-pinning proxy: loads the native library behind NativeProxy and
 * keeps the certificates the app hands in. A server certificate is trusted when it is one of the
 * pinned ones or is signed by one of them; the default ones count only while none is pinned. With
 * none handed in, pinning is off.
 */
public final class PinningProxy {
    public static final int FIX_FLAG = 1;
    public static final String PART_SEPARATOR = ":";
    public static final String RECEIVER_ACTION = "com.selrira.webviewproxy.PINNING_PROXY";
    public static final String FIX_LOG_MESSAGE = "Proxy endpoint parts set";
    public static final String SETUP_LOG_MESSAGE = "Pinning proxy set up";
    public static final String CLIENT_LOG_MESSAGE = "Trusted web view client set";
    public static final String NO_USER_AGENT_MESSAGE = "No user agent string";
    private static final String TAG = "PinningProxy";

    public static final class Companion {
        public static String marker = TAG;
        public static String logMessage = "Web view detached from the proxy";
    }

    private static final NativeProxy NATIVE_PROXY;
    private static final List<X509Certificate> certificates = new CopyOnWriteArrayList<>();
    private static final List<X509Certificate> defaults = new CopyOnWriteArrayList<>();
    private static LogListener logger;
    private static BroadcastReceiver receiver;
    private static String firstPart;
    private static String secondPart;

    static {
        System.loadLibrary("webviewproxy");
        NATIVE_PROXY = new NativeProxy();
    }

    private PinningProxy() {
    }

    public static NativeProxy getInstance() {
        return NATIVE_PROXY;
    }

    public static NativeProxy nativeProxy() {
        return NATIVE_PROXY;
    }

    public static void setLogger(LogListener listener) {
        logger = listener;
    }

    static void log(int level, String message) {
        if (logger != null) logger.log(level, message);
    }

    /** Pinned certificates (PEM text). */
    public static void cp1(String certificates) {
        addCertificates(certificates);
        NATIVE_PROXY.cp1(certificates);
    }

    /** Default trusted certificates (PEM text), used when no pins are configured. */
    public static void cp2(String certificates) {
        addCertificates(certificates, defaults);
        NATIVE_PROXY.cp2(certificates);
    }

    static void addCertificates(String pem) {
        addCertificates(pem, certificates);
    }

    private static void addCertificates(String pem, List<X509Certificate> into) {
        if (pem == null || pem.isEmpty()) return;
        try {
            for (Certificate c : CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)))) {
                into.add((X509Certificate) c);
            }
        } catch (CertificateException e) {
            throw new IllegalArgumentException("Not a certificate: " + e.getMessage(), e);
        }
    }

    static boolean isTrusted(X509Certificate serverCertificate) {
        if (serverCertificate == null) return false;
        for (X509Certificate c : certificates.isEmpty() ? defaults : certificates) {
            if (c.equals(serverCertificate)) return true;
            try {
                serverCertificate.verify(c.getPublicKey());
                return true;
            } catch (GeneralSecurityException e) {
                // not issued by this certificate
            }
        }
        return false;
    }

    /** TLS that accepts only a server certificate that isTrusted and is within its dates. */
    static SSLSocketFactory pinnedSocketFactory() throws GeneralSecurityException {
        TrustManager pins = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("Only servers are checked");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                chain[0].checkValidity();
                if (!isTrusted(chain[0])) throw new CertificateException("Certificate not pinned");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{pins}, null);
        return context.getSocketFactory();
    }

    public static boolean isPinningDisabled() {
        return certificates.isEmpty() && defaults.isEmpty();
    }

    /** The stand-in never asks for the endpoint fix. */
    public static int getPrimaryFlag() {
        return 0;
    }

    public static int getSecondaryFlag() {
        return 0;
    }

    public static void setFirstPart(String part) {
        firstPart = part;
    }

    public static void setSecondPart(String part) {
        secondPart = part;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getVersion() {
        return NATIVE_PROXY.getVersion();
    }

    public static synchronized BroadcastReceiver getReceiver() {
        if (receiver == null) receiver = new PinningReceiver();
        return receiver;
    }

    /** No local proxy runs here: TWVClient checks each server certificate itself. */
    public static void start() {
    }
}
