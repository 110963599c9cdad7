/*
 * Request body with required task and record ids and an optional reason.
 */
package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

data class CpaGiveUpParams(
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("recordId")
    val recordId: Int,
    @SerializedName("reason")
    val reason: String? = null
)
