package com.selrira.views.transactionviews

import androidx.lifecycle.Observer
import callbacks.ButtonActionCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that passes every value on to [function] and counts as equal to
 * any other adapter that wraps the same function.
 */
class FunctionObserverAlt(private val function: ButtonActionCallback) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(x: Any?) {
        function.invoke(x)
    }

    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
