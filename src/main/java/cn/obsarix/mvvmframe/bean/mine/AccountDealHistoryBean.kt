/*
 * Holds one balance-change history record decoded by Gson, with several fields accepting alternate
 * JSON keys. Amounts stay as strings, and computed properties parse them to Double on each read,
 * falling back to 0.0. The flow-to label comes from the integer code, falling back to the
 * server-supplied name.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 余额变化历史；金额与前后余额以字符串保存，按需解析为 Double（无法解析时为 0.0）。
 */
data class AccountDealHistoryBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("change_type") val changeType: Int = 0,
    @SerializedName(value = "change_type_name", alternate = ["title"])
    val changeTypeName: String = "",
    @SerializedName(value = "amount_flow_type", alternate = ["type"])
    val amountFlowType: Int = 0,
    /**
     * 资金流向（整型 code）；5=兑换物品、1=入账余额、2=入账支付宝、3=入账微信、4=入账银行卡。
     */
    @SerializedName(value = "flow_to", alternate = ["amount_flow_to"])
    val flowTo: Int = 0,
    @SerializedName(value = "flow_to_name", alternate = ["amount_flow_to_name"])
    val flowToName: String = "",
    @SerializedName(value = "amount", alternate = ["total_change_amount"])
    val amountRaw: String = "",
    @SerializedName("balance_before")
    val balanceBeforeRaw: String = "",
    @SerializedName("balance_after")
    val balanceAfterRaw: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName(value = "created_at", alternate = ["entry_time"])
    val createdAt: String = "",
    @SerializedName("created_date")
    val createdDate: String = "",
    @SerializedName("created_time")
    val createdTime: String = "",
) {
    /**
     * Parsed on every access and not cached; blank or non-numeric text yields 0.0, while " 12.50 "
     * trims to 12.5.
     */
    val balanceBefore: Double
        get() = balanceBeforeRaw.trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: 0.0
    val balanceAfter: Double
        get() = balanceAfterRaw.trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: 0.0
    /**
     * Reads amountRaw, filled from either "amount" or "total_change_amount", with the same parse
     * rule.
     */
    val totalChangeAmount: Double
        get() = amountRaw.trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: 0.0

    /**
     * Codes 1 to 5 always return fixed local labels and ignore flowToName; any other code, such as
     * the default 0, returns flowToName, which may be empty.
     */
    fun resolvedFlowToName(): String = when (flowTo) {
        5 -> "兑换物品"
        1 -> "入账余额"
        2 -> "入账支付宝"
        3 -> "入账微信"
        4 -> "入账银行卡"
        else -> flowToName
    }
}
