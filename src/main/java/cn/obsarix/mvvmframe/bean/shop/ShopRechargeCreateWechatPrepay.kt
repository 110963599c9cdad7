/*
 * Describes the nested WeChat prepay block inside the pay parameters, with Gson alternate names
 * covering several key spellings. resolveWechatPayParams uses it only when appId, timeStamp,
 * nonceStr, packageValue and sign are all non-blank, and it maps sign to paySign.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeCreateWechatPrepay(
    @SerializedName(value = "appId", alternate = ["app_id", "appid"])
    val appId: String = "",
    @SerializedName(value = "partnerId", alternate = ["partner_id"])
    val partnerId: String = "",
    @SerializedName(value = "prepayId", alternate = ["prepay_id"])
    val prepayId: String = "",
    @SerializedName(value = "package", alternate = ["package_value"])
    val packageValue: String = "",
    @SerializedName(value = "nonceStr", alternate = ["nonce_str", "noncestr"])
    val nonceStr: String = "",
    @SerializedName(value = "timeStamp", alternate = ["time_stamp", "timestamp"])
    val timeStamp: String = "",
    @SerializedName(value = "sign", alternate = ["paySign", "pay_sign"])
    val sign: String = "",
)
