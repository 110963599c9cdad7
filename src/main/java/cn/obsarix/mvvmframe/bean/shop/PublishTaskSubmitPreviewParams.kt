package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交审核预览请求参数。
 */
data class PublishTaskSubmitPreviewParams(
    @SerializedName("taskId") val taskId: Int
)
