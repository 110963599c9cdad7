/*
 * Holds the request fields for saving a published task. Each property is mapped to a JSON key
 * through Gson's SerializedName.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * taskName, taskDesc, rewardAmount and taskQuantity have no default and must be passed. taskId
 * defaults to 0, taskTips to an empty string and taskQuantityType to 1. Every other Int field is
 * nullable and defaults to null.
 */
data class PublishTaskSaveParams(
    @SerializedName("taskId")
    val taskId: Int = 0,
    @SerializedName("taskName")
    val taskName: String,
    @SerializedName("taskDesc")
    val taskDesc: String,
    @SerializedName("taskTips")
    val taskTips: String = "",
    @SerializedName("rewardAmount")
    val rewardAmount: Double,
    @SerializedName("taskQuantity")
    val taskQuantity: Int,
    @SerializedName("limitTimeType")
    val limitTimeType: Int? = null,
    @SerializedName("auditCycle")
    val auditCycle: Int? = null,
    @SerializedName("deliverySpeed")
    val deliverySpeed: Int? = null,
    @SerializedName("taskQuantityType")
    val taskQuantityType: Int = 1,
    @SerializedName("onDays")
    val onDays: Int? = null,
    @SerializedName("onTimes")
    val onTimes: Int? = null,
    @SerializedName("taskTypeLabelNo")
    val taskTypeLabelNo: Int? = null,
    @SerializedName("itemId")
    val itemId: Int? = null
)
