package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交审核响应。
 */
data class PublishTaskSubmitResponse(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("mainStatus") val mainStatus: Int = 0,
    @SerializedName("subStatus") val subStatus: Int = 0,
    @SerializedName("remainingBalance") val remainingBalance: Double = 0.0
)
