/*
 * Save request body pairing a taskId with one step, nested under the stepInfo key.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepSaveParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("stepInfo") val stepInfo: PublishTaskStepInfo
)
