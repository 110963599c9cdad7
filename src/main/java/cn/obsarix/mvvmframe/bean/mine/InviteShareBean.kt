package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 分享文案 */
data class InviteShareBean(
    @SerializedName("share_title") val shareTitle: String? = "",
    @SerializedName("subtitle") val subtitle: String? = "",
    @SerializedName("share_link") val shareLink: String? = ""
)
