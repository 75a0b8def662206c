/*
 * Invoking it with a collector passes that collector to the wrapped operator's d.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

private class CollectWithContextUndispatched<T : Any>(
    private val outer: ChannelFlowOperator<T>
) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        outer.d(collector)
    }
}
