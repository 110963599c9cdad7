package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 任务卡片信息。
 *
 * @param itemId 关联应用ID
 * @param taskId 关联任务ID
 * @param recordId 任务执行记录ID，可为空
 * @param taskName 任务名称
 * @param appIcon 应用图标
 * @param rewardAmount 任务奖励金额
 * @param rewardUnit 奖励单位
 * @param rewardUnitLabel 奖励单位标签
 * @param recordStatus 任务记录状态
 * @param recordStatusLabel 任务记录状态标签
 */
data class ChatRoomTaskBean(
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("taskId")
    val taskId: Int = 0,
    @SerializedName("recordId")
    val recordId: Int? = null,
    @SerializedName("taskName")
    val taskName: String = "",
    @SerializedName("appIcon")
    val appIcon: String = "",
    @SerializedName("rewardAmount")
    val rewardAmount: String = "",
    @SerializedName("rewardUnit")
    val rewardUnit: Int = 0,
    @SerializedName("rewardUnitLabel")
    val rewardUnitLabel: String = "",
    @SerializedName("recordStatus")
    val recordStatus: ChatRoomRecordStatusBean? = null,
    @SerializedName("recordStatusLabel")
    val recordStatusLabel: String = ""
) {
    /**
     * 判断任务是否为空
     */
    fun isEmpty(): Boolean {
        // Empty only when all four checks hold, so one positive id, a task name or a reward amount
        // makes the card non-empty. A default instance counts as empty. recordId, appIcon and the
        // status fields are never checked.
        return taskId <= 0 && itemId <= 0 && taskName.isBlank() && rewardAmount.isBlank()
    }
}
