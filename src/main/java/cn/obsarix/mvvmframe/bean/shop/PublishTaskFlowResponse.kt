package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 发布任务流程详情接口的顶层 data：
 * - adItem：广告父项
 * - taskList：子任务列表
 * - merchantCaps：商户能力
 */
data class PublishTaskFlowResponse(
    @SerializedName("adItem")
    val adItem: PublishTaskAdItem = PublishTaskAdItem(),

    @SerializedName("taskList")
    val taskList: List<PublishTaskDetail> = emptyList(),

    @SerializedName("merchantCaps")
    val merchantCaps: PublishTaskMerchantCaps? = null
)
