/*
 * The suppression allows calls to internal kotlinx.coroutines helpers. Each emit switches into the
 * stored context undispatched and reuses thread-context state prepared once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Forwards every value to the downstream collector inside [context], without re-dispatching.
 */
internal class ContextCollector<in T>(downstream: FlowCollector<T>, @JvmField val context: CoroutineContext) :
    FlowCollector<T> {
    /**
     * Computed once at construction, then passed to every emit.
     */
    @JvmField
    val scopeState: Any = threadContextElements(context)

    @JvmField
    val collector: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T): Unit = withContextUndispatched(context, value, scopeState, collector)
}
