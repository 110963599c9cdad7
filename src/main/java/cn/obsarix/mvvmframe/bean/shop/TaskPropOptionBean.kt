/*
 * One selectable prop in TaskPropStrategyPreviewResponse.availableProps, with its strategy
 * settings nested as TaskPropStrategyDataBean.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Defaults give an empty code and name, zero count, price and limit, no combo effects, and a new
 * default strategy object for each instance built without one.
 */
data class TaskPropOptionBean(
    @SerializedName("propCode")
    val propCode: String = "",
    @SerializedName("propName")
    val propName: String = "",
    @SerializedName("remainingCount")
    val remainingCount: Int = 0,
    @SerializedName("defaultPrice")
    val defaultPrice: Double = 0.0,
    @SerializedName("defaultPriceLabel")
    val defaultPriceLabel: String = "",
    @SerializedName("limitTime")
    val limitTime: Int = 0,
    @SerializedName("singleEffect")
    val singleEffect: String = "",
    @SerializedName("comboEffects")
    val comboEffects: List<String> = emptyList(),
    @SerializedName("strategyData")
    val strategyData: TaskPropStrategyDataBean = TaskPropStrategyDataBean()
)
