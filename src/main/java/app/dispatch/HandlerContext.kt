package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Dispatches coroutines and delayed resumes onto the handler's looper.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerContext private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {

    constructor(handler: Handler) : this(handler, false)

    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
