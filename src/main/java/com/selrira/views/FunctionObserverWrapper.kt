/*
 * Forwards each observed value to a ButtonActionCallback. It equals any Observer that is also a
 * FunctionAdapter with an equal delegate, so a FunctionObserverAdapter wrapping the same callback
 * counts as equal.
 */
package com.selrira.views

import androidx.lifecycle.Observer
import callbacks.ButtonActionCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(private val function: ButtonActionCallback) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): ButtonActionCallback {
        return function
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
