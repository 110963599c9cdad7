/*
 * An Int progression with step 1 that also implements ClosedRange, with start and endInclusive
 * mirroring first and last. Equality, hashing and emptiness ignore the step, and every empty range
 * equals every other one and hashes to -1.
 */
package ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    public operator fun contains(value: Int): Boolean {
        return value >= first && value <= last
    }

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
