package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 分享渠道文案 */
data class InviteShareCopy(
    @SerializedName("share_link") val shareLink: String? = "",
    @SerializedName("share_title") val shareTitle: String? = "",
    @SerializedName("share_subtitle") val shareSubtitle: String? = ""
)
