package app.random

import java.util.Random

/**
 * Provides a [Random] instance kept separately for each thread.
 */
class ThreadLocalRandomProvider : RandomSource() {
    /**
     * Read through the thread-local on every access rather than caching the instance, so each
     * thread keeps using its own generator.
     */
    private val threadLocal = RandomThreadLocal()

    override fun random(): Random = threadLocal.get()
}
