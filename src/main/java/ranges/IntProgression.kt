@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ranges

import kotlin.internal.getProgressionLastElement
import kotlin.ranges.IntProgressionIterator

/**
 * A progression of values of type `Int`.
 */
public open class IntProgression(
        start: Int,
        endInclusive: Int,
        step: Int
) : Iterable<Int> {
    init {
        // A zero step would never advance, so iteration could not end.
        if (step == 0) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
        // -Int.MIN_VALUE overflows back to Int.MIN_VALUE, which would break the negated step in
        // toString.
        require(step != Int.MIN_VALUE) { "Step must be greater than Int.MIN_VALUE to avoid overflow on negation."}
    }

    /**
     * The first element in the progression.
     */
    public val first: Int = start

    /**
     * The last element in the progression.
     */
    public val last: Int = getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    /**
     * Every empty progression equals every other empty one, whatever its bounds or step.
     */
    override fun equals(other: Any?): Boolean =
            other is IntProgression && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last && step == other.step)

    /**
     * Empty progressions share -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1
            else (31 * (31 * first + last) + step)

    /**
     * A negative step prints as downTo with a positive step, e.g. "5 downTo 1 step 2".
     */
    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    companion object {
        /**
         * Creates IntProgression within the specified bounds of a closed range.
         *
         * The progression starts with the [start] value and moves by the specified [step].
         * In order to go backwards the [step] must be negative.
         *
         * [step] must be greater than `Int.MIN_VALUE` to avoid overflow on negation.
         */
        fun create(start: Int, endInclusive: Int, step: Int): IntProgression = IntProgression(start, endInclusive, step)
    }
}
