/*
 * Delete reply echoing stepId and taskId; a missing key stays 0.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepDeleteResponse(
    @SerializedName("stepId") val stepId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0
)
