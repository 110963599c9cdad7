/*
 * Reorder request; Gson writes stepIds as a JSON array in list order.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepSortAllParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("stepIds") val stepIds: List<Int>
)
