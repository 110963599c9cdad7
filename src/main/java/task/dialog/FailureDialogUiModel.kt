/*
 * Title, subtitle and button text, alongside remaining seconds and progress rows.
 */
package task.dialog

internal data class FailureDialogUiModel(
    val title: String,
    val subtitle: String,
    val remainSeconds: Long,
    val progressItems: List<DialogRewardProgressUiItem>,
    val confirmButtonText: String,
)
