/*
 * Gson model pairing a shop's amount info with its withdraw area.
 */
package cn.obsarix.mvvmframe.bean.shop

import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean
import com.google.gson.annotations.SerializedName

/**
 * Each field accepts camelCase or snake_case keys, and missing keys keep the default-constructed
 * value.
 */
data class ShopWithdrawMainBean(
    @SerializedName(value = "shopAmountInfo", alternate = ["shop_amount_info"])
    val shopAmountInfo: ShopAmountInfo = ShopAmountInfo(),
    @SerializedName(value = "withdrawArea", alternate = ["withdraw_area"])
    val withdrawArea: WithdrawInfoBean = WithdrawInfoBean()
)
