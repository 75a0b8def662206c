package com.selrira.core.webview

import logging.Logger
import proxylog.LogListener

/**
 * Custom logger for the proxy.
 */
internal class ProxyLogger : LogListener {
    /**
     * The level and message are not used, and only the call itself is logged.
     */
    override fun log(level: Int, logMessage: String) {
        Logger.log()
    }
}
