/*
 * Holds the deposit shortfall figures for one item. Each amount is a string defaulting to "0.00",
 * and Gson reads each key in camelCase or snake_case.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the payload keeps its default; mode has no
 * snake_case alternate.
 */
data class ShopRechargeDepositSupplementContext(
    @SerializedName(value = "itemId", alternate = ["item_id"])
    val itemId: Int = 0,
    @SerializedName(value = "categoryRequiredDeposit", alternate = ["category_required_deposit"])
    val categoryRequiredDeposit: String = "0.00",
    @SerializedName(value = "shopDeposit", alternate = ["shop_deposit"])
    val shopDeposit: String = "0.00",
    @SerializedName(value = "supplementAmount", alternate = ["supplement_amount"])
    val supplementAmount: String = "0.00",
    @SerializedName("mode")
    val mode: String = ""
)
