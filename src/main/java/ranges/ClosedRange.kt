package ranges

/**
 * A closed range of values of type `T`.
 *
 * This range includes both its end values, [start] and [endInclusive].
 * Should a range have its endpoints the same value, it is considered as not empty, and contains this single value.
 * Typically, it is represented as `start`..`endInclusive`, and is a subset of values of the given type.
 */
public interface ClosedRange<T: Comparable<T>> {
    /**
     * The minimum value of this range.
     */
    public val start: T

    /**
     * The maximum value of this range.
     */
    public val endInclusive: T

    abstract class ClosedRangeHelper{

        companion object {

            /**
             * Both ends are inclusive: for 1..3, both 1 and 3 are contained.
             */
            public fun <T: Comparable<T>> contains(clazz: ClosedRange<T>, value: T): Boolean = value >= clazz.start && value <= clazz.endInclusive

            /**
             * A range is empty only when start is past the end. With equal ends it holds exactly
             * one value.
             */
            public fun <T: Comparable<T>> isEmpty(clazz: ClosedRange<T>): Boolean = clazz.start > clazz.endInclusive
        }
    }
}
