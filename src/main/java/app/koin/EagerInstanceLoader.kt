/*
 * Takes the values of the HashMap held in the registry holder and calls b on each with one shared
 * context built by b_2 around the ScopeStore default scope. It then clears the map and measures
 * the elapsed time.
 */
package app.koin

import androidx.biometric.f
import logging.AppLogger
import org.koin.core.instance.b_2
import org.koin.core.instance.d_2
import org.koin.core.logger.Level
import results.EmptyResult
import scopes.ScopeStore

class EagerInstanceLoader {
    val koinHolder = f(9)
    val eagerEnabled: Boolean = true

    fun createEagerInstances() {
        val level = Level.DEBUG
        val logger = koinHolder.c as AppLogger
        logger.isAtLevel(level)
        val start = System.nanoTime()
        val registryHolder = koinHolder.b as f
        val eagerInstances = registryHolder.c as HashMap<*, *>
        val instances = eagerInstances.values
        if (instances.isNotEmpty()) {
            val contextOwner = registryHolder.a as f
            val instanceLoadContext = b_2(contextOwner, (contextOwner.a as ScopeStore).defaultScope, null)
            instances.forEach { eagerInstance ->
                (eagerInstance as d_2).b(instanceLoadContext)
            }
        }
        // The map is cleared whether or not it held values, so a second call finds nothing left to
        // run.
        eagerInstances.clear()
        val result = EmptyResult.INSTANCE
        val end = System.nanoTime()
        // Nanoseconds divided by 1E06 give milliseconds, so 2,500,000 ns becomes 2.5 ms.
        val message = Pair(result, (end - start) / 1E06).let { (_, duration) ->
            "Eager instances created in $duration ms"
        }
        if (logger.isAtLevel(level)) {
            // The message is only built here; nothing is written.
        }
    }
}
