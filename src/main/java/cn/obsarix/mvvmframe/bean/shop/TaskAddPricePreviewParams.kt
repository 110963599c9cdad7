package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务加价预览入参。
 *
 * @property taskId 任务 ID。
 * @property newPrice 新价格。
 */
data class TaskAddPricePreviewParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("newPrice") val newPrice: Double
)
