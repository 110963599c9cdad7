/*
 * Each call draws from the calling thread's own ThreadLocalRandom instead of a shared generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * 基于 ThreadLocalRandom 的随机源实现
 */
class RandomSource : randombase.RandomSource() {

    override fun nextIntInRange(from: Int, until: Int): Int {
        // The upper bound is exclusive, and the call throws IllegalArgumentException when from is
        // not less than until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    /**
     * The returned instance belongs to the current thread and should be used only on it.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
