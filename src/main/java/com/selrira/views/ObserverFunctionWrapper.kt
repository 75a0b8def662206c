/*
 * Adapts a one-argument Kotlin function to a LiveData Observer. Equality and hash code come from
 * the wrapped function, so two wrappers of the same function compare equal.
 */
package com.selrira.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(o: Any?): Boolean {
        return o is Observer<*> && o is FunctionAdapter && (function == o.functionDelegate)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
