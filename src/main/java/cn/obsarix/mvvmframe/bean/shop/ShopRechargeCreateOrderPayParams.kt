/*
 * Holds the pay parameters that Gson reads from a recharge order reply, and alternate names let
 * each field accept several key spellings. One reply can carry an Alipay order string, a nested
 * WeChat prepay object and flat WeChat fields.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson keeps these
 * defaults for keys absent from the JSON, and wechatPrepay stays null when missing.
 */
data class ShopRechargeCreateOrderPayParams(
    @SerializedName(value = "orderStr", alternate = ["order_str", "pre_order_str", "pre_oder_str"])
    val orderStr: String = "",
    @SerializedName(value = "wechatPrepay", alternate = ["wechat_prepay"])
    val wechatPrepay: ShopRechargeCreateWechatPrepay? = null,
    @SerializedName(value = "appId", alternate = ["app_id", "appid"])
    val appId: String = "",
    @SerializedName(value = "partnerId", alternate = ["partner_id"])
    val partnerId: String = "",
    @SerializedName(value = "prepayId", alternate = ["prepay_id"])
    val prepayId: String = "",
    @SerializedName(value = "timeStamp", alternate = ["time_stamp", "timestamp"])
    val timeStamp: String = "",
    @SerializedName(value = "nonceStr", alternate = ["nonce_str", "noncestr"])
    val nonceStr: String = "",
    @SerializedName(value = "package", alternate = ["package_value"])
    val packageValue: String = "",
    @SerializedName(value = "signType", alternate = ["sign_type"])
    val signType: String = "",
    @SerializedName(value = "paySign", alternate = ["pay_sign", "sign"])
    val paySign: String = "",
)
