package cn.obsarix.mvvmframe.bean.home

import com.google.gson.annotations.SerializedName

/**
 * 任务对象
 */
data class AdItemTask(
    val taskId: Int,
    val taskName: String,
    val taskTypeDesc: String,
    @SerializedName("top_tool_end_time") val topToolEndTime: Long,
    @SerializedName("recommend_tool_end_time") val recommendToolEndTime: Long,
    @SerializedName("refresh_tool_end_time") val refreshToolEndTime: Long,
    @SerializedName("avg_audit_time") val avgAuditTime: Int,
    @SerializedName("avg_complete_time") val avgCompleteTime: Int,
    @SerializedName("remain_total_quantity") val remainTotalQuantity: Int,
    @SerializedName("total_earn_num") val totalEarnNum: Int
)
