/*
 * Carries a task id, its layer and whether its steps may be edited; canEditSteps defaults to false
 * when the key is absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskCaps(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("taskLayer") val taskLayer: Int = 0,
    @SerializedName("canEditSteps") val canEditSteps: Boolean = false
)
