/*
 * Holds one chat task banner. Gson maps each snake_case JSON key to a camelCase property through
 * @SerializedName.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor, and a missing key leaves
 * 0 or an empty string.
 */
data class ChatTaskBannerBean(
    @SerializedName("item_id")
    val itemId: Int = 0,
    @SerializedName("task_id")
    val taskId: Int = 0,
    @SerializedName("task_name")
    val taskName: String = "",
    @SerializedName("app_icon")
    val appIcon: String = "",
    @SerializedName("reward_amount")
    val rewardAmount: String = "",
    @SerializedName("record_status_label")
    val recordStatusLabel: String = "",
    @SerializedName("record_exec_main_status")
    val recordExecMainStatus: Int = 0,
    @SerializedName("record_exec_sub_status")
    val recordExecSubStatus: Int = 0
)
