/*
 * Gson parameters for a strategy preview.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, a null propCode is left out of the JSON.
 */
data class TaskPropStrategyPreviewParams(
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("propCode")
    val propCode: String? = null
)
