/*
 * Gson-mapped model of a user's CPA task attempt: its main and sub status, record id, reward
 * amount and unit, and status update time.
 */
package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys missing from the
 * JSON then stay 0, 0L or an empty string.
 */
data class CpaUserDoTaskData(
    @SerializedName("mainStatus") val mainStatus: Int = 0,
    @SerializedName("subStatus") val subStatus: Int = 0,
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("recordRewardAmount") val recordRewardAmount: String = "",
    @SerializedName("recordRewardUnit") val recordRewardUnit: Int = 0,
    @SerializedName("recordRewardUnitLabel") val recordRewardUnitLabel: String = "",
    @SerializedName("statusUpdateTime") val statusUpdateTime: Long = 0L
)
