package com.selrira.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes block at once with the receiver scope; no new coroutine starts.
 */
private suspend inline fun CoroutineScope.launchMainBody(
    crossinline block: suspend CoroutineScope.() -> Unit
) = block.invoke(this)
