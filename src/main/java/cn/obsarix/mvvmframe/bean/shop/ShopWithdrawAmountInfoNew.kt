/*
 * Carries a shop's name, id, balance, escrow funds and deposit, read by Gson from JSON keys of the
 * same names, with amounts kept as strings defaulting to "0.00".
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopWithdrawAmountInfoNew(
    @SerializedName("shopName")
    val shopName:String ="",
    @SerializedName("shopId")
    val shopId:String ="",
    @SerializedName("shopBalance")
    val shopBalance:String ="0.00",
    @SerializedName("escrowFunds")
    val escrowFunds:String ="0.00",
    @SerializedName("deposit")
    val deposit:String ="0.00",
)
