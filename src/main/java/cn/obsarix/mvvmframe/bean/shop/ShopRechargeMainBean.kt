/*
 * Collects the recharge screen payload: shop info, recharge types, recommended amounts, pay types,
 * maxRemarkLength and the deposit supplement context, each read from camelCase or snake_case keys.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * A missing key yields an empty list or a default nested instance rather than null, and
 * maxRemarkLength falls back to 256.
 */
data class ShopRechargeMainBean(
    @SerializedName(value = "shopInfo", alternate = ["shop_info"])
    val shopInfo: ShopRechargeInfoBean = ShopRechargeInfoBean(),
    @SerializedName(value = "rechargeTypeList", alternate = ["recharge_type_list"])
    val rechargeTypeList: List<ShopRechargeTypeBean> = emptyList(),
    @SerializedName(value = "recommendAmountList", alternate = ["recommend_amount_list"])
    val recommendAmountList: List<Int> = emptyList(),
    @SerializedName(value = "payTypeList", alternate = ["pay_type_list"])
    val payTypeList: List<ShopRechargePayTypeBean> = emptyList(),
    @SerializedName(value = "maxRemarkLength", alternate = ["max_remark_length"])
    val maxRemarkLength: Int = 256,
    @SerializedName(value = "depositSupplementContext", alternate = ["deposit_supplement_context"])
    val depositSupplementContext: ShopRechargeDepositSupplementContext = ShopRechargeDepositSupplementContext()
)
