/*
 * Texts, countdown seconds and progress rows that showRewardDialog renders.
 */
package task.dialog

internal data class RewardDialogUiModel(
    val title: String,
    val subtitle: String,
    val remainSeconds: Long,
    val progressItems: List<DialogRewardProgressUiItem>,
    val claimButtonText: String,
)
