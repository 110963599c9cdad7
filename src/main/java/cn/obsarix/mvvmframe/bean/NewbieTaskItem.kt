/*
 * Maps one task entry from snake_case JSON keys through Gson, with every field defaulted.
 */
package cn.obsarix.mvvmframe.bean

import com.google.gson.annotations.SerializedName

data class NewbieTaskItem(
    @SerializedName("task_id") val taskId: Int = 0,
    @SerializedName("task_name") val taskName: String = "",
    @SerializedName("reward") val reward: String = "",
    @SerializedName("icon_type") val iconType: String = ""
)
