/*
 * Runs one SessionState update chosen by kind, meant to be posted to a Handler, as CoreHandler
 * does with kind 0. Unknown kinds do nothing.
 */
package com.selrira.mcHandlers

import com.selrira.utils.SessionState

class CoreTaskRunnable(private val kind:Int) : Runnable {
    override fun run() {
            when(kind) {
                0 -> {
                    val webViewModel = SessionState.trustedWebViewFragmentModel
                    // With no pending model nothing happens. Otherwise the model is cleared
                    // whether or not its URL was loaded.
                    if (webViewModel != null) {
                        if (SessionState.trustedWebViewFragmentModel?.url != "") {
                            if (SessionState.trustedWebView != null) {
                                SessionState.trustedWebView?.loadUrl(webViewModel.url)
                            }
                            SessionState.clearTrustedWebView()
                        } else {
                            SessionState.clearTrustedWebView()
                        }
                    }
                }
                1 ->{
                    // Kind 1 resets both the runtime-error and restart flags together.
                    SessionState.isRuntimeErrorOccurred = false
                          SessionState.isRestartEventTriggered = false
                }
                2 -> SessionState.destroyTrustedWebView()
                3 -> SessionState.showAdduserOnLogout = false
            }

    }
}
