/*
 * Gson model with the same two keys, using the New amount-info and withdraw-area types.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys keep default-constructed values.
 */
data class ShopWithdrawMainNewBean(
    @SerializedName(value = "shopAmountInfo", alternate = ["shop_amount_info"])
    val shopAmountInfo: ShopWithdrawAmountInfoNew = ShopWithdrawAmountInfoNew(),
    @SerializedName(value = "withdrawArea", alternate = ["withdraw_area"])
    val withdrawArea: ShopWithdrawAreaNew = ShopWithdrawAreaNew()
)
