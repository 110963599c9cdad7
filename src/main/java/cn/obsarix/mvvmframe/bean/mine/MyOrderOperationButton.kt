package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 订单操作按钮 */
data class MyOrderOperationButton(
    @SerializedName("name") val name: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("disabledTip") val disabledTip: String = ""
)
