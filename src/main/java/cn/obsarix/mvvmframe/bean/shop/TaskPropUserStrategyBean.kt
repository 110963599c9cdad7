/*
 * Maps one strategy row whose JSON keys are snake_case, unlike the camelCase classes beside it;
 * SerializedName bridges the two.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskPropUserStrategyBean(
    @SerializedName("strategy_id") val strategyId: Int = 0,
    @SerializedName("merchant_id") val merchantId: Int = 0,
    @SerializedName("prop_code") val propCode: String = "",
    @SerializedName("status") val status: Int = 0
)
