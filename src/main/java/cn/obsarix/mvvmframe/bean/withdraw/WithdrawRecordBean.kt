/*
 * Holds one withdrawal record as Gson reads it from JSON. Each field accepts its camelCase key or
 * any of its listed alternate keys, so payloads that use snake_case or other field names fill the
 * same property. Money amounts are kept as strings, and the three value functions turn them into
 * Double for arithmetic or comparison.
 */
package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现记录
 */
data class WithdrawRecordBean(
    @SerializedName(value = "withdrawId", alternate = ["id"])
    val withdrawId: Long = 0L,
    @SerializedName(value = "withdrawNo", alternate = ["withdraw_no"])
    val withdrawNo: String = "",
    @SerializedName(value = "withdrawAmount", alternate = ["amount"])
    val withdrawAmount: String = "0.00",
    @SerializedName(value = "serviceFee", alternate = ["fee"])
    val serviceFee: String = "0.00",
    @SerializedName(value = "actualReceiveAmount", alternate = ["actual_amount"])
    val actualReceiveAmount: String = "0.00",
    @SerializedName(value = "withdrawType", alternate = ["withdraw_type"])
    val withdrawType: Int = 1,
    @SerializedName(value = "withdrawTypeName", alternate = ["withdraw_type_name"])
    val withdrawTypeName: String = "",
    @SerializedName(value = "withdrawStatus", alternate = ["withdraw_status", "status"])
    val withdrawStatus: Int = 0,
    @SerializedName(value = "withdrawStatusDesc", alternate = ["withdraw_status_desc"])
    val withdrawStatusDesc: String = "",
    @SerializedName(value = "accountId", alternate = ["account_id", "accountIdMasked", "account_id_masked"])
    val accountId: String = "",
    @SerializedName(value = "accountName", alternate = ["account_name", "payMethodAccountDisplay", "pay_method_account_display"])
    val accountName: String = "",
    @SerializedName(value = "statusDesc", alternate = ["status_desc"])
    val statusDesc: String = "",
    @SerializedName(value = "applyTime", alternate = ["apply_time"])
    val applyTime: String = "",
    @SerializedName(value = "auditTime", alternate = ["audit_time"])
    val auditTime: String = "",
    @SerializedName(value = "payTime", alternate = ["pay_time"])
    val payTime: String = "",
    @SerializedName("remark")
    val remark: String = "",
) {
    fun withdrawAmountValue(): Double = withdrawAmount.toDoubleOrNull() ?: 0.0

    // Uses the same zero fallback, so a fee that cannot be parsed counts as no fee.
    fun serviceFeeValue(): Double = serviceFee.toDoubleOrNull() ?: 0.0

    // Reads its own field rather than computing amount minus fee; an unparsable value gives 0.0.
    fun actualReceiveAmountValue(): Double = actualReceiveAmount.toDoubleOrNull() ?: 0.0
}
