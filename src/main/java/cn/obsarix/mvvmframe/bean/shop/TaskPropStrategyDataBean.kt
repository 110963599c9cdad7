/*
 * Per-prop strategy block inside TaskPropOptionBean, nesting the auto-consume config and the user
 * tool strategy.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Missing keys yield usageQuantity 1, auto-consume off, and default nested objects.
 */
data class TaskPropStrategyDataBean(
    @SerializedName("usageQuantity")
    val usageQuantity: Int = 1,
    @SerializedName("autoConsumeEnabled")
    val autoConsumeEnabled: Boolean = false,
    @SerializedName("autoConsumeConfig")
    val autoConsumeConfig: TaskPropAutoConsumeConfigBean = TaskPropAutoConsumeConfigBean(),
    @SerializedName("userToolStrategy")
    val userToolStrategy: TaskPropUserStrategyBean = TaskPropUserStrategyBean()
)
