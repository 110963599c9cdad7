@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.io.Serializable
import kotlin.random.checkRangeBounds
import kotlin.random.fastLog2
import throwable.Platform

/**
 * The base class for random number generator implementations.
 */
abstract class RandomBase {

    /** Returns the given number of random bits. */
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    abstract fun nextInt(until: Int): Int

    /** Returns an `Int` number from [from] (inclusive) until [until] (exclusive). */
    open fun nextInt(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val rangeSize = until - from
        // until - from can overflow. Exactly Int.MIN_VALUE means the span is 2^31, which is still
        // a power of two and is handled like one.
        return if(rangeSize > 0 || rangeSize == Int.MIN_VALUE) {
            // x and -x keeps only the lowest set bit, so this holds only for powers of two, e.g. 8
            // and -8 == 8.
            if ((rangeSize and -rangeSize) == rangeSize) {
                // rangeSize is a power of 2
                val bitCount = fastLog2(rangeSize)
                this.nextBits(bitCount) + from
            }
            else {
                // reject values from the incomplete last block to keep the distribution uniform
                var bits: Int
                var value: Int
                // When bits falls in the last, partial block, bits - value + (rangeSize - 1)
                // overflows negative, and the value is drawn again.
                do {
                    // ushr(1) clears the sign bit, giving a non-negative value in
                    // 0..Int.MAX_VALUE.
                    bits = this.nextInt().ushr(1)
                    value = bits % rangeSize
                } while (bits - value + (rangeSize - 1) < 0)

                value + from
            }
        }
        else {
            // Ints.MIN_VALUE <= from, until <= Ints.MAX_VALUE, until - from < 0 || until - from > Ints.MAX_VALUE
            var nextInt: Int
            // The span exceeds Int.MAX_VALUE, so draw full Ints and retry until one falls in
            // range.
            do {
                nextInt = this.nextInt()
            } while(nextInt !in from until until)

            nextInt
        }
    }

    companion object DefaultRandom : RandomBase(), Serializable {
        /**
         * Resolved once when the companion is initialized; every member below delegates to it.
         */
        private val Default: RandomBase = Platform.current.createContext()

        override fun nextBits(bitCount: Int): Int = Default.nextBits(bitCount)
        override fun nextInt(): Int = Default.nextInt()
        override fun nextInt(until: Int): Int = Default.nextInt(until)
        override fun nextInt(from: Int, until: Int): Int = Default.nextInt(from, until)
    }
}
