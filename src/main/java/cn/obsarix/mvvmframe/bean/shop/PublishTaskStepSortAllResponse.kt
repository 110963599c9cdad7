package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 步骤全部排序响应。
 */
data class PublishTaskStepSortAllResponse(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("stepIds") val stepIds: List<Int> = emptyList()
)
