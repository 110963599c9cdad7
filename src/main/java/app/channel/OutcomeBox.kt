package app.channel

/**
 * 表达实际泛型值的容器类
 */
inline class OutcomeBox
/**
 * value is either the received element or a Failed marker. ClosedFailure extends Failed, so a
 * closed result is neither success nor returned by getOrNull.
 */
@PublishedApi
internal constructor(
    @PublishedApi
    internal val value: Any?
) {
    /**
     * Returns `true` when the value is not a [Failed] marker.
     */
    val isSuccess: Boolean get() = value !is Failed

    /**
     * Holds value of type [ClosedFailure] when channel was closed.
     */
    val isClosed: Boolean get() = value is ClosedFailure

    /**
     * Returns the encapsulated value, or `null` if delivery failed or the channel was closed.
     */
    fun getOrNull(): Any? = if (value is Failed) null else value

    /**
     * Returns the cause if the channel was closed, or `null` otherwise.
     */
    fun exceptionOrNull(): Throwable? = if (value is ClosedFailure) value.cause else null

    // A plain failure prints as Value(Failed).
    override fun toString(): String =
        if (value is ClosedFailure) value.toString() else "Value($value)"

    open class Failed {
        override fun toString(): String {
            return "Failed"
        }
    }

    class ClosedFailure(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean =
            other is ClosedFailure && cause == other.cause

        /**
         * A null cause hashes to 0, which is consistent with equals treating two null causes as
         * equal.
         */
        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        /**
         * Every plain failure shares this one instance. Failed does not override equals, so
         * comparison is by identity.
         */
        private val FAILED = Failed()

        /**
         * Returns a container representing successfully received [value].
         */
        @PublishedApi
        internal fun <E> of(value: E) = OutcomeBox(value)

        /**
         * Returns a container representing failed delivery.
         */
        @PublishedApi
        internal fun failure() = OutcomeBox(FAILED)

        /**
         * Returns a container representing a closed channel.
         */
        @PublishedApi
        internal fun closed(cause: Throwable?) = OutcomeBox(ClosedFailure(cause))
    }
}
