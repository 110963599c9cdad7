/*
 * A TaskPreActionType with item and task ids; both ids default to 0.
 */
package task

internal data class TaskPreActionContext(
    val type: TaskPreActionType,
    val itemId: Int = 0,
    val taskId: Int = 0,
)
