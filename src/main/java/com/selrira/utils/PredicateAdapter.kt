/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate for Java calls such as removeIf.
 */
package com.selrira.utils

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
