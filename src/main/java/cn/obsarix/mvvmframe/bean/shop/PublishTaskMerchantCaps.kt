package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 发布任务流程详情接口里的 merchantCaps 容器，承载 tasks 列表。
 */
data class PublishTaskMerchantCaps(
    @SerializedName("tasks")
    val tasks: List<PublishTaskCaps> = emptyList()
)
