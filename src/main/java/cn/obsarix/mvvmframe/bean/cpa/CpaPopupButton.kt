package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 弹窗按钮。
 */
data class CpaPopupButton(
    @SerializedName("text") val text: String = "",
    @SerializedName("action") val action: String = "",
)
