package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核子任务
 */
data class AuditSubTaskBean(
    @SerializedName("task_id") val taskId: Int = 0,
    @SerializedName("task_name") val taskName: String = "",
    @SerializedName("task_price") val taskPrice: String = "0.00",
    @SerializedName("task_type") val taskType: Int = 1,
    @SerializedName("task_type_text") val taskTypeText: String = "",
    @SerializedName("limit_count") val limitCount: Int = 0,
    @SerializedName("remain_count") val remainCount: Int = 0,
    @SerializedName("pending_count") val pendingCount: Int = 0,
    @SerializedName("audit_status") val auditStatus: Int = 0,
    @SerializedName("audit_status_text") val auditStatusText: String = ""
)
