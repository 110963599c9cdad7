/*
 * Immutable pair of label and value strings, compared by content.
 */
package task

internal data class TaskActionSuccessLine(
    val label: String,
    val value: String,
)
