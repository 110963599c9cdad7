/*
 * Holds one data-center dimension's counters read by Gson, accepting either snake_case or
 * camelCase keys, and picks the single counter that matches the dimension name.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class DataCenterItem(
    @SerializedName("name", alternate = ["title"])
    val name: String = "",  // 维度名称，用于匹配本地定义的维度

    @SerializedName("task_expenditure", alternate = ["taskExpenditure"])
    val taskExpenditure: Int = 0,  // 任务支出

    @SerializedName("valid_orders", alternate = ["validOrders"])
    val validOrders: Int = 0,  // 有效订单

    @SerializedName("exposure_count", alternate = ["exposureCount"])
    val exposureCount: Int = 0,  // 曝光数量

    @SerializedName("click_count", alternate = ["clickCount"])
    val clickCount: Int = 0,  // 点击数量

    @SerializedName("arbitration_count", alternate = ["arbitrationCount"])
    val arbitrationCount: Int = 0  // 仲裁中数量
) {
    // 根据维度名称获取对应的值
    fun getValue(): Int {
        // Exact match on the Chinese label; an unrecognized name returns 0, e.g. "点击" returns
        // clickCount.
        return when (name) {
            "曝光" -> exposureCount
            "点击" -> clickCount
            "仲裁中" -> arbitrationCount
            "有效单" -> validOrders
            "今日支出" -> taskExpenditure
            else -> 0
        }
    }
}
