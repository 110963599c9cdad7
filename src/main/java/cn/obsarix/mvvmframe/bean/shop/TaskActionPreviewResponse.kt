package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商铺单条任务操作预览响应。
 */
data class TaskActionPreviewResponse(
    @SerializedName(value = "itemId", alternate = ["item_id"]) val itemId: Int = 0,
    @SerializedName(value = "itemTitle", alternate = ["item_title"]) val itemTitle: String = "",
    @SerializedName("previewModal") val previewModal: TaskActionPreviewModal = TaskActionPreviewModal(),
    @SerializedName(value = "taskRefundList", alternate = ["task_refund_list", "refundList", "refundTasks"]) val taskRefundList: List<TaskActionRefundTaskItem> = emptyList()
)
