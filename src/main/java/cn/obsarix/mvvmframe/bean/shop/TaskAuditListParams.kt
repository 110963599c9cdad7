package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务审核列表请求参数
 */
data class TaskAuditListParams(
    @SerializedName("task_id")
    val taskId: Int,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20
)
