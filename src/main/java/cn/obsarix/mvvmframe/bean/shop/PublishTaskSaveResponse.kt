/*
 * Gson-mapped holder for the taskId, itemId, limitTimeType and auditCycle Int values, each
 * defaulting to 0.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskSaveResponse(
    @SerializedName("taskId")
    val taskId: Int = 0,
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("limitTimeType")
    val limitTimeType: Int = 0,
    @SerializedName("auditCycle")
    val auditCycle: Int = 0
)
