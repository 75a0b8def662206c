package com.selrira.webviewproxy

import android.os.Debug

object ProxyHolder {

    init {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
    }
}
