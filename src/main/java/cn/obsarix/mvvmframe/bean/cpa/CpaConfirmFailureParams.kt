/*
 * Request body for a task id plus an optional record id.
 */
package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

data class CpaConfirmFailureParams(
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("recordId")
    val recordId: Int? = null
)
