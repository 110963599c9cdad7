/*
 * Holds the request body that Gson writes when a task prop strategy is saved. The six leading
 * fields have no default, so every caller must supply them.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * The four nullable tuning fields come last and default to null, so callers name only the limits
 * they need.
 */
data class TaskPropStrategySaveParams(
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("propCode") val propCode: String,
    @SerializedName("usageQuantity") val usageQuantity: Int,
    @SerializedName("autoConsumeEnabled") val autoConsumeEnabled: Boolean,
    @SerializedName("status") val status: Int,
    @SerializedName("autoConsumeTime") val autoConsumeTime: Int? = null,
    @SerializedName("usageIntervalMinutes") val usageIntervalMinutes: Int? = null,
    @SerializedName("autoConsumeQuantity") val autoConsumeQuantity: Int? = null,
    @SerializedName("dailyLimit") val dailyLimit: Int? = null
)
