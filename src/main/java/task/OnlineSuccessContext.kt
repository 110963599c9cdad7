/*
 * Immutable item id, start and end date strings, and start and end hours, compared by value.
 */
package task

internal data class OnlineSuccessContext(
    val itemId: Int,
    val startDate: String,
    val endDate: String,
    val startHour: Int,
    val endHour: Int,
)
