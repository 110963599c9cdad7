package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交审核请求参数。
 */
data class PublishTaskSubmitParams(
    @SerializedName("taskId") val taskId: Int
)
