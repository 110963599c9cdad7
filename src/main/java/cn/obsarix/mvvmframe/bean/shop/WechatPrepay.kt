/*
 * Gson-mapped WeChat Pay prepay fields that accept several spellings of each key.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin makes a no-arg constructor and any absent key stays an
 * empty string.
 */
data class WechatPrepay(
    @SerializedName(value = "appId", alternate = ["appid", "app_id"]) val appId: String = "",
    @SerializedName(value = "partnerId", alternate = ["partner_id"]) val partnerId: String = "",
    @SerializedName(value = "prepayId", alternate = ["prepay_id"]) val prepayId: String = "",
    @SerializedName(
        value = "timeStamp",
        alternate = ["timestamp", "time_stamp"]
    ) val timeStamp: String = "",
    @SerializedName(
        value = "nonceStr",
        alternate = ["nonce_str", "noncestr"]
    ) val nonceStr: String = "",
    @SerializedName(value = "package", alternate = ["packageValue", "package_value"]) val packageValue: String = "",
    @SerializedName(value = "signType", alternate = ["sign_type"]) val signType: String = "",
    @SerializedName(value = "sign", alternate = ["paySign", "pay_sign"]) val paySign: String = ""
)
