/*
 * Holds the shop withdrawal data that Gson maps from JSON. Every field declares a default, and
 * several keys also accept a snake_case alternate name. Money values arrive as strings, and the
 * value helpers turn them into doubles through parseAmount so the caller can do numeric checks.
 * The single-withdraw bounds fall back to 1.0 and 5000.0 when missing or not positive.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopWithdrawAreaNew(
    @SerializedName("walletBalance")
    val walletBalance: String = "0.00",

    @SerializedName("feeRate")
    val feeRate: Double = 0.0,

    @SerializedName("feeRateDesc")
    val feeRateDesc: String = "",
    /** Minimum withdrawal fee amount. */
    @SerializedName("feeMin")
    val feeMin: Double = 0.0,

    @SerializedName("monthlyLimit")
    val monthlyLimit: String = "0.00",

    @SerializedName("monthlyWithdrawn")
    val monthlyWithdrawn: String = "0.00",

    @SerializedName("monthlyRemainQuota")
    val monthlyRemainQuota: String = "0.00",

    @SerializedName("monthlyRemainQuotaDesc")
    val monthlyRemainQuotaDesc: String = "",

    @SerializedName("withdrawMethod")
    val withdrawMethod: ShopWithdrawMethodNew = ShopWithdrawMethodNew(),

    @SerializedName("accountInfo")
    val accountInfo: ShopWithdrawAccountInfoNew = ShopWithdrawAccountInfoNew(),

    @SerializedName("authButton")
    val authButton: ShopWithdrawAuthButtonNew? = null,

    @SerializedName("amountDetail")
    val amountDetail: ShopWithdrawAmountDetailNew = ShopWithdrawAmountDetailNew(),

    @SerializedName(value = "fixedWithdrawAmountList", alternate = ["fixed_withdraw_amount_list"])
    val fixedWithdrawAmountList: List<String> = emptyList(),

    @SerializedName(value = "minSingleWithdraw", alternate = ["min_single_withdraw"])
    val minSingleWithdraw: String = "1.00",

    @SerializedName(value = "maxSingleWithdraw", alternate = ["max_single_withdraw"])
    val maxSingleWithdraw: String = "5000.00"
) {
    // Strips currency symbols and thousands separators before parsing; unparsable values yield 0.0.
    private fun parseAmount(value: String?): Double {
        // Trim runs before the prefix removal, so " ¥1,234.50" becomes "1234.50" and parses to
        // 1234.5. Only one leading symbol is removed. A null input stays null through the chain
        // and ends as 0.0.
        val normalized = value?.trim()
            ?.removePrefix("¥")
            ?.removePrefix("￥")
            ?.replace(",", "")
        return normalized.orEmpty().toDoubleOrNull() ?: 0.0
    }

    fun maxSingleWithdrawValue(): Double {
        // Zero, negative and unparsable strings all parse to a value that is not above 0.0, so
        // "0.00" or "abc" yields 5000.0.
        return parseAmount(maxSingleWithdraw).takeIf { it > 0.0 } ?: 5000.0
    }

    fun minSingleWithdrawValue(): Double {
        // Same fallback rule as the maximum, so "0" or "-3" yields 1.0.
        return parseAmount(minSingleWithdraw).takeIf { it > 0.0 } ?: 1.0
    }

    fun monthlyRemainQuotaValue(): Double {
        return parseAmount(monthlyRemainQuota)
    }

    fun walletBalanceValue(): Double {
        return parseAmount(walletBalance)
    }

    /**
     * Entries skip parseAmount, so "¥50" or "1,000" are dropped rather than cleaned. Zero and
     * negative values are also dropped, and the list order is kept.
     */
    fun fixedWithdrawAmountValues(): List<Double> {
        return fixedWithdrawAmountList
            .mapNotNull { it.toDoubleOrNull() }
            .filter { it > 0.0 }
    }

    /**
     * True only when both account flags are set. authButton is not consulted.
     */
    val isWithdrawAuthReady: Boolean
        get() = accountInfo.isRealName && accountInfo.isAlipayAuthorized
}
