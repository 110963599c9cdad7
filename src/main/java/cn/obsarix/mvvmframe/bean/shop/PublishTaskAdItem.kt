/*
 * Gson-mapped ad item with its business category, platform type, status, a date range, an hour
 * range and linked entities.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * The entity list is read from the JSON key entitys, entities or entityList and written as
 * entitys; it defaults to empty, while businessCategory stays null when absent.
 */
data class PublishTaskAdItem(
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("itemTitle")
    val itemTitle: String = "",
    @SerializedName("businessCategoryId")
    val businessCategoryId: Int = 0,
    @SerializedName("platformType")
    val platformType: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("startDate")
    val startDate: String = "",
    @SerializedName("endDate")
    val endDate: String = "",
    @SerializedName("startHour")
    val startHour: Int = 0,
    @SerializedName("endHour")
    val endHour: Int = 0,
    @SerializedName("businessCategory")
    val businessCategory: PublishTaskBusinessCategory? = null,
    @SerializedName("entitys", alternate = ["entities", "entityList"])
    val entitys: List<PublishTaskLinkedEntity> = emptyList()
)
