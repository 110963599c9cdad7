/*
 * Describes one task read from JSON by Gson: its identity and type, day and time counts,
 * quantities, reward amount and unit, per-row statistics, and main and sub status with a pending
 * audit count.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Numeric codes travel with their display strings, such as taskType with taskTypeLabel; every
 * parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps these defaults
 * for missing keys.
 */
data class TaskProcessCenterTask(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("taskName") val taskName: String = "",
    @SerializedName("taskType") val taskType: Int = 1,
    @SerializedName("taskTypeLabel") val taskTypeLabel: String = "",
    @SerializedName("onDays") val onDays: Int = 1,
    @SerializedName("onTimes") val onTimes: Int = 1,
    @SerializedName("remainTotalQuantity") val remainTotalQuantity: Int = 0,
    @SerializedName("taskQuantityType") val taskQuantityType: Int = 1,
    @SerializedName("rewardAmount") val rewardAmount: Double = 0.0,
    @SerializedName("rewardUnit") val rewardUnit: Int = 1,
    @SerializedName("rewardUnitName") val rewardUnitName: String = "",
    @SerializedName("rewardArrivalWay") val rewardArrivalWay: Int = 0,
    @SerializedName("taskQuantity") val taskQuantity: Int = 0,
    @SerializedName("taskStatsRows") val taskStatsRows: List<TaskStatsRowBean> = emptyList(),
    @SerializedName("taskMainStatus") val taskMainStatus: Int = 0,
    @SerializedName("taskMainStatusName") val taskMainStatusName: String = "",
    @SerializedName("taskSubStatus") val taskSubStatus: Int = 0,
    @SerializedName("taskSubStatusName") val taskSubStatusName: String = "",
    @SerializedName("pendingAuditCount") val pendingAuditCount: Int = 0
)
