package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 任务详情响应
 */
data class CpaTaskDetailResponse(
    @SerializedName("adItem") val adItem: CpaAdItem = CpaAdItem(),
    @SerializedName("merchantShop") val merchantShop: CpaMerchantShop = CpaMerchantShop(),
    @SerializedName("taskList") val taskList: List<CpaTaskItem> = emptyList(),
    @SerializedName("popup") val popup: CpaPopup? = null
)
