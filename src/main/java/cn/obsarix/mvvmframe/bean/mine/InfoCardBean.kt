package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 1. 信息卡数据
data class InfoCardBean(
    @SerializedName("main_tag") val mainTag: String = "",
    @SerializedName("sub_tag") val subTag: String = "",
    @SerializedName("mode") val mode: String = "",
    /** 卡片形状 */
    @SerializedName("card_shape") val cardShape: Int = 1
)
