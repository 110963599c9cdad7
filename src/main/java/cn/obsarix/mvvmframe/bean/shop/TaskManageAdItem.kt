/*
 * Holds one ad item as Gson reads it from JSON: its reward, category, status, start and end
 * schedule, and the operation buttons listed for it. Every property has a default, so Kotlin also
 * generates a no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import kotlin.collections.emptyList

/**
 * The four schedule fields also accept snake_case keys such as start_date. The reward amount is
 * kept as a string, defaulting to "0.00".
 */
data class TaskManageAdItem(
    @SerializedName("itemId") val itemId: Int = 0,
    @SerializedName("merchantShopId") val merchantShopId: Int = 0,
    @SerializedName("itemTitle") val itemTitle: String = "",
    @SerializedName("rewardAmount") val rewardAmount: String = "0.00",
    @SerializedName("rewardType") val rewardType: Int = 0,
    @SerializedName("rewardTypeName") val rewardTypeName: String = "",
    @SerializedName("businessCategoryId") val businessCategoryId: Int = 0,
    @SerializedName("businessCategoryName") val businessCategoryName: String = "",
    @SerializedName("itemStatus") val itemStatus: Int = 99,
    @SerializedName("itemStatusName") val itemStatusName: String = "",
    @SerializedName(value = "startDate", alternate = ["start_date"]) val startDate: String = "",
    @SerializedName(value = "startHour", alternate = ["start_hour"]) val startHour: Int = -1,
    @SerializedName(value = "endDate", alternate = ["end_date"]) val endDate: String = "",
    @SerializedName(value = "endHour", alternate = ["end_hour"]) val endHour: Int = 23,
    @SerializedName("operationButtons") val operationButtons: List<TaskManageOperationButton> = emptyList(),
)
