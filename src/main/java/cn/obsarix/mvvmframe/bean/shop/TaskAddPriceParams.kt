package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务加价入参。
 *
 * @property taskId 任务 ID。
 * @property newPrice 新价格。
 */
data class TaskAddPriceParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("newPrice") val newPrice: Double
)
