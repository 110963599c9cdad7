/*
 * Item and task ids with a prop code, prop name and auto-consume flag.
 */
package task

internal data class PropStrategySuccessContext(
    val itemId: Int,
    val taskId: Int,
    val propCode: String,
    val propName: String,
    val autoConsumeEnabled: Boolean,
)
