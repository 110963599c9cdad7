package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 商家信息
 */
data class CpaMerchantInfo(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("cert_icon")
    val certIcon: String = "",
    @SerializedName("credit_tag")
    val creditTag: String = "",
    @SerializedName("review_tag")
    val reviewTag: String = "",
    @SerializedName("is_followed")
    val isFollowed: Int = 0,
    @SerializedName("is_blocked")
    val isBlocked: Int = 0,
    @SerializedName("merchant_id")
    val merchantId: Int = 0
)
