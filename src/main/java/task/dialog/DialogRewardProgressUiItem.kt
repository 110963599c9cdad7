/*
 * One progress row; progressPercent is a fraction, clamped to 0..1 when drawn.
 */
package task.dialog

internal data class DialogRewardProgressUiItem(
    val label: String,
    val currentText: String,
    val targetText: String,
    val progressPercent: Float,
)
