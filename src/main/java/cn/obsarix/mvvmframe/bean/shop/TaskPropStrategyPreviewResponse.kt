/*
 * Strategy preview result for one item and task, listing the props offered for it.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave the ids at 0 and availableProps empty.
 */
data class TaskPropStrategyPreviewResponse(
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("taskId")
    val taskId: Int = 0,
    @SerializedName("taskName")
    val taskName: String = "",
    @SerializedName("availableProps")
    val availableProps: List<TaskPropOptionBean> = emptyList()
)
