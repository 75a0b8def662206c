/*
 * Posts each task to a Handler on the main looper, so tasks run in order on the UI thread.
 */
package com.selrira.core.fingerprint

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal object MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(r: Runnable) {
        handler.post(r)
    }
}
