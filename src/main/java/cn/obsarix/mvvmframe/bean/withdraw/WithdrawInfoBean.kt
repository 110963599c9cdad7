/*
 * Holds the withdrawal settings for one user as parsed from JSON, where each field accepts either
 * a camelCase or a snake_case key. Money amounts and quotas are kept as strings, and the value
 * helpers below turn them into doubles. When a string does not parse, each helper falls back to a
 * fixed number, so callers always get a number.
 */
package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default. feeRate and feeMin are already doubles, while the other amounts
 * are strings.
 */
data class WithdrawInfoBean(
    @SerializedName(value = "walletBalance", alternate = ["wallet_balance"])
    val walletBalance: String = "0.00",
    @SerializedName(value = "feeRate", alternate = ["fee_rate"])
    val feeRate: Double = 0.03,
    @SerializedName(value = "feeRateDesc", alternate = ["fee_rate_desc"])
    val feeRateDesc: String = "",
    @SerializedName(value = "feeMin", alternate = ["fee_min"])
    val feeMin: Double = 0.00,
    @SerializedName(value = "minSingleWithdraw", alternate = ["min_single_withdraw"])
    val minSingleWithdraw: String = "1.00",
    @SerializedName(value = "maxSingleWithdraw", alternate = ["max_single_withdraw"])
    val maxSingleWithdraw: String = "5000.00",
    @SerializedName(value = "monthlyLimit", alternate = ["monthly_limit"])
    val monthlyLimit: String = "0.00",
    @SerializedName(value = "monthlyWithdrawn", alternate = ["monthly_withdrawn"])
    val monthlyWithdrawn: String = "0.00",
    @SerializedName(value = "monthlyRemainQuota", alternate = ["monthly_remain_quota"])
    val monthlyRemainQuota: String = "0.00",
    @SerializedName(value = "monthlyRemainQuotaDesc", alternate = ["monthly_remain_quota_desc"])
    val monthlyRemainQuotaDesc: String = "",
    @SerializedName(value = "withdrawMethod", alternate = ["withdraw_method"])
    val withdrawMethod: WithdrawMethod = WithdrawMethod(),
    @SerializedName(value = "accountInfo", alternate = ["account_info"])
    val accountInfo: WithdrawAccountInfo = WithdrawAccountInfo(),
    @SerializedName(value = "authButton", alternate = ["auth_button"])
    val authButton: WithdrawAuthButton? = null,
    @SerializedName(value = "amountDetail", alternate = ["amount_detail"])
    val amountDetail: WithdrawAmountDetail = WithdrawAmountDetail(),
    @SerializedName(value = "fixedWithdrawAmountList", alternate = ["fixed_withdraw_amount_list"])
    val fixedWithdrawAmountList: List<String> = emptyList(),
) {
    // A balance that does not parse, such as "abc" or "", gives 0.00 instead of throwing.
    fun walletBalanceValue(): Double = walletBalance.toDoubleOrNull() ?: 0.00

    // Falls back to 1.00, which matches the string default of minSingleWithdraw.
    fun minSingleWithdrawValue(): Double = minSingleWithdraw.toDoubleOrNull() ?: 1.00

    // Falls back to 5000.00, so an unparsable maximum still allows up to that amount.
    fun maxSingleWithdrawValue(): Double = maxSingleWithdraw.toDoubleOrNull() ?: 5000.00

    // An unparsable quota gives 0.00, the same as the default for an empty month.
    fun monthlyRemainQuotaValue(): Double = monthlyRemainQuota.toDoubleOrNull() ?: 0.00

    /** Parsable, strictly positive amounts from [fixedWithdrawAmountList]. */
    fun fixedWithdrawAmountValues(): List<Double> =
        fixedWithdrawAmountList.mapNotNull { it.toDoubleOrNull() }.filter { it > 0 }

    // This is true only when all three account flags hold. If any one of them is false, the flow
    // is not ready for authorization.
    val isWithdrawAuthReady: Boolean
        get() = accountInfo.hasMobile && accountInfo.isRealName && accountInfo.isAlipayAuthorized
}
