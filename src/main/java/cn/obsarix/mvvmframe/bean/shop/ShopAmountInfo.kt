/*
 * Holds a shop's name and id together with three money amounts. The amounts stay strings
 * defaulting to "0.00", so they are shown as received rather than converted to numbers.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * The alternate keys let one class read responses that name the same field differently, such as
 * balance or shop_code.
 */
data class ShopAmountInfo(
    @SerializedName(value = "shopName", alternate = ["shop_name"]) val shopName: String = "",
    @SerializedName(value = "shopId", alternate = ["shop_id", "shopCode", "shop_code"]) val shopId: String = "",
    @SerializedName(value = "shopBalance", alternate = ["shop_balance", "balance"]) val shopBalance: String = "0.00",
    @SerializedName(value = "escrowFunds", alternate = ["escrow_funds", "escrowAmount", "escrow_amount"]) val escrowFunds: String = "0.00",
    @SerializedName(value = "deposit", alternate = ["depositAmount","deposit_amount"]) val deposit: String = "0.00",
)
