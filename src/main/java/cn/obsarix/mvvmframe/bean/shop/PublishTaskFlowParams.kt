package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 发布任务流程查询参数（taskId / itemId）。
 */
data class PublishTaskFlowParams(
    @SerializedName("taskId")
    val taskId: Int? = null,

    @SerializedName("itemId")
    val itemId: Int? = null
)
