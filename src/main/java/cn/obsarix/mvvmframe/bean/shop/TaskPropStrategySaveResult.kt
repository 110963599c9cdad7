/*
 * Holds the reply to a strategy save. Every field has a default, so a missing key reads as zero or
 * empty.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskPropStrategySaveResult(
    @SerializedName("itemId") val itemId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("propCode") val propCode: String = "",
    @SerializedName("status") val status: Int = 0
)
