package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 入驻流程操作项
 */
data class MerchantProcessTaskOperation(
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("pathType") val pathType: Int = 0,
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("disabledTip") val disabledTip: String = "",
)
