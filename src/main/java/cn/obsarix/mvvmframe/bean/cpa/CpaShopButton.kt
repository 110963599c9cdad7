package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 店铺按钮。
 */
data class CpaShopButton(
    @SerializedName("pathType") val pathType: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("disabledTip") val disabledTip: String = "",
)
