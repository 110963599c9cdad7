/*
 * Holds the reply to using a prop on a task: how many remain, and when its effect ends, stored as
 * a Long.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskPropUseResult(
    @SerializedName("itemId") val itemId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("propCode") val propCode: String = "",
    @SerializedName("remainingCount") val remainingCount: Int = 0,
    @SerializedName("effectEndTime") val effectEndTime: Long = 0
)
