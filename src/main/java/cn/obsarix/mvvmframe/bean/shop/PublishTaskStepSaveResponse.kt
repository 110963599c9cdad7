/*
 * Save reply giving the step's id, task and sort position; keys the server omits stay 0.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepSaveResponse(
    @SerializedName("stepId") val stepId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("stepSort") val stepSort: Int = 0
)
