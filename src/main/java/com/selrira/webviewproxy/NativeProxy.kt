package com.selrira.webviewproxy

import android.os.Debug
import android.webkit.WebView
import androidx.annotation.Keep

@Keep
class NativeProxy {
    @Keep
    private var versionNumber: String? = null

    @Keep
    private var cp6: ByteArray? = null

    @Keep
    private var cp7: Int = 0

    @Keep
    private var version: String? = null

    init {
        // Quit as soon as a debugger is attached
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
    }

    @Keep
    external fun cp1(certificate: String?)
    @Keep
    external fun cp14(): String
    external fun cp11(cookieLine: String?, hostName: String?)
    external fun cp12(encryptedCookies: String?): String
    external fun cp13(e: Boolean)
    @Keep
    external fun cp2(certificate: String?)
    @Keep
    external fun cp3(mWebView: WebView?)
    @Keep
    external fun cp4(mWebView: WebView?)
    @Keep
    external fun cp5(domain: String?): Boolean
    @Keep
    external fun cp9()
    external fun getCp6(): ByteArray
    external fun getCp7(): Int
    external fun getVersion(): String
    external fun getVersionNumber(): String

    companion object {
        init {
            // Quit as soon as a debugger is attached
            if (Debug.isDebuggerConnected()) {
                System.exit(-1);
            }
        }
    }
}
