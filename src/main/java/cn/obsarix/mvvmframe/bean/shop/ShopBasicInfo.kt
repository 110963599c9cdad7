package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺基础信息
 */
data class ShopBasicInfo(
    @SerializedName("shop_name", alternate = ["shopName"]) val shopName: String = "",
    @SerializedName("shop_avatar", alternate = ["shopAvatar"]) val shopAvatar: String = "",
    @SerializedName("auth_type", alternate = ["authType"]) val authType: Int = 0,
    @SerializedName("auth_type_label", alternate = ["authTypeLabel"]) val authTypeLabel: String = "",
    @SerializedName("credit_score", alternate = ["creditScore"]) val creditScore: Int = 0,
    @SerializedName("deposit", alternate = ["depositAmount"]) val deposit: String = "0.00",
    @SerializedName("balance", alternate = ["balanceAmount"]) val balance: String = "0.00",
    @SerializedName("escrow_reward", alternate = ["escrowReward"]) val escrowReward: String = "0.00",
)
