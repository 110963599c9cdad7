/*
 * Holds one recharge order record read by Gson, where each field accepts either a camelCase or a
 * snake_case key. Every field has a default, so a missing key leaves a usable value. isExpired
 * works out whether the order's expiry time has passed for a given clock value, which defaults to
 * now.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 充值订单记录
 */
data class RechargeRecordBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName(value = "rechargeOrderNo", alternate = ["recharge_order_no"]) val rechargeOrderNo: String = "",
    @SerializedName(value = "outTradeNo", alternate = ["out_trade_no"]) val outTradeNo: String = "",
    @SerializedName(value = "rechargeType", alternate = ["recharge_type"]) val rechargeType: Int = 0,
    @SerializedName(value = "rechargeTypeName", alternate = ["recharge_type_name"]) val rechargeTypeName: String = "",
    @SerializedName(value = "rechargeAmount", alternate = ["recharge_amount","amount"]) val rechargeAmount: String = "0.00",
    @SerializedName(value = "payChannel", alternate = ["pay_channel"]) val payChannel: Int = 0,
    @SerializedName(value = "payChannelName", alternate = ["pay_channel_name"]) val payChannelName: String = "",
    @SerializedName(value = "rechargeStatus", alternate = ["recharge_status"]) val rechargeStatus: Int = 0,
    @SerializedName(value = "rechargeStatusText", alternate = ["recharge_status_text"]) val rechargeStatusText: String = "",
    @SerializedName(value = "pre_oder_str", alternate = ["pre_order_str"]) val preOrderStr: String = "",
    @SerializedName(value = "rechargeNote", alternate = ["recharge_note"]) val rechargeNote: String = "",
    @SerializedName(value = "createTime", alternate = ["create_time"]) val createTime: String = "",
    @SerializedName(value = "payTime", alternate = ["pay_time"]) val payTime: String? = null,
    @SerializedName(value = "expireTime", alternate = ["expire_time"]) val expireTime: String? = null,
) {
    /** 是否已过期 */
    fun isExpired(now: Long = System.currentTimeMillis()): Boolean {
        // A null or whitespace-only expireTime becomes an empty string here, so one check covers
        // both cases.
        val expire = expireTime?.trim().orEmpty()
        // An order with no expiry time is never treated as expired.
        if (expire.isEmpty()) return false
        // The time is read in the device's default time zone, so the same string can mean
        // different instants on devices in different zones.
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Text that does not match the pattern makes parse throw. runCatching turns that into
        // null, so the order counts as not expired.
        val ms = runCatching { fmt.parse(expire)?.time }.getOrNull() ?: return false
        // The check is inclusive: the order counts as expired from the exact millisecond of
        // expireTime onward.
        return now >= ms
    }
}
