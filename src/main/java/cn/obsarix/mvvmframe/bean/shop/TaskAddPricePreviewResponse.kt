package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务加价预览响应。
 */
data class TaskAddPricePreviewResponse(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("taskName") val taskName: String = "",
    @SerializedName("originalPrice") val originalPrice: Double = 0.0,
    @SerializedName("originalPriceLabel") val originalPriceLabel: String = "",
    @SerializedName("remainingQuantity") val remainingQuantity: Int = 0,
    @SerializedName("newPrice") val newPrice: Double = 0.0,
    @SerializedName("newPriceLabel") val newPriceLabel: String = "",
    @SerializedName("costDetails") val costDetails: TaskManageCostDetails = TaskManageCostDetails(),
    @SerializedName("balanceInfo") val balanceInfo: TaskManageBalanceInfo = TaskManageBalanceInfo()
)
