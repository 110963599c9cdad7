package app.random

import java.util.Random

/**
 * One [Random] per thread, created on first use.
 */
class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
