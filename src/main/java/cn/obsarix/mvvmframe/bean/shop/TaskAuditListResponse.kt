package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务审核列表响应
 */
data class TaskAuditListResponse(
    @SerializedName("list")
    val list: List<TaskAuditRecordBean> = emptyList(),
    @SerializedName("total")
    val total: Int = 0
)
