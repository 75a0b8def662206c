package com.selrira.webviewproxy

import android.os.Debug

object ProxyHolderAlt {

    init {
        if (Debug.isDebuggerConnected()) {
            System.exit(-1)
        }
    }
}
