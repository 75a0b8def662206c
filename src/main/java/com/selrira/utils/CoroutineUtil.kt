package com.selrira.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the block in a new scope on the IO dispatcher. Nothing is returned, so callers cannot wait
 * for or cancel the work. (Source form of the decompiled CoroutineUtilKt.java.)
 */
fun launchIO(block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.IO).launch(block = block)
}

/**
 * Same launch as launchIO but on the main dispatcher.
 */
fun launchMain(block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.Main).launch(block = block)
}
