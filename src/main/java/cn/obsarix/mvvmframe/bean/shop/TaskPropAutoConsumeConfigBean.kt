/*
 * Gson-mapped auto-consume settings nested in TaskPropStrategyDataBean, with JSON keys matching
 * property names.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent JSON keys keep 8, 5, 1 and 0.
 */
data class TaskPropAutoConsumeConfigBean(
    @SerializedName("autoConsumeTime")
    val autoConsumeTime: Int = 8,
    @SerializedName("usageIntervalOptions")
    val usageIntervalOptions: List<Int> = emptyList(),
    @SerializedName("selectedUsageInterval")
    val selectedUsageInterval: Int = 5,
    @SerializedName("autoConsumeQuantity")
    val autoConsumeQuantity: Int = 1,
    @SerializedName("dailyLimit")
    val dailyLimit: Int = 0
)
