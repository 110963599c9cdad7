/*
 * Gson model for one ad item in the task progress data: its shop, title, reward amount and type,
 * business category and status codes.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and absent JSON keys stay 0
 * or empty.
 */
data class TaskProcessCenterAdItem(
    @SerializedName("itemId") val itemId: Int = 0,
    @SerializedName("merchantShopId") val merchantShopId: Int = 0,
    @SerializedName("itemTitle") val itemTitle: String = "",
    @SerializedName("rewardAmount") val rewardAmount: String = "",
    @SerializedName("rewardType") val rewardType: Int = 0,
    @SerializedName("rewardTypeName") val rewardTypeName: String = "",
    @SerializedName("businessCategoryId") val businessCategoryId: Int = 0,
    @SerializedName("businessCategoryName") val businessCategoryName: String = "",
    @SerializedName("itemStatus") val itemStatus: Int = 0
)
