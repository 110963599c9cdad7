/*
 * Request body naming the single step to delete by its stepId.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepDeleteParams(
    @SerializedName("stepId") val stepId: Int
)
