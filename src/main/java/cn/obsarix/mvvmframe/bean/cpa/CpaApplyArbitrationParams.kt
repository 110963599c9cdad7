/*
 * Gson-serialized request body naming a task, a reason and optional evidence strings.
 */
package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

data class CpaApplyArbitrationParams(
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("evidence")
    val evidence: List<String>? = null
)
