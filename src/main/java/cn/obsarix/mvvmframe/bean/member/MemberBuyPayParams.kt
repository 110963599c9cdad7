package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 购买会员的支付参数。
 */
data class MemberBuyPayParams(
    @SerializedName("orderStr")
    val orderStr: String = "",
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("partnerId")
    val partnerId: String = "",
    @SerializedName("prepayId")
    val prepayId: String = "",
    @SerializedName("timeStamp")
    val timeStamp: String = "",
    @SerializedName("nonceStr")
    val nonceStr: String = "",
    @SerializedName("package")
    val packageValue: String = "",
    @SerializedName("signType")
    val signType: String = "",
    @SerializedName("paySign")
    val paySign: String = ""
)
