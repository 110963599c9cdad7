package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 商家店铺信息
 */
data class CpaMerchantShop(
    @SerializedName("shopId")
    val shopId: Int = 0,
    @SerializedName("shopCode")
    val shopCode: String = "",
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("shopLogo")
    val shopLogo: String = "",
    @SerializedName("isDeposit")
    val isDeposit: Int = 0,
    @SerializedName("shopCreditScore")
    val shopCreditScore: Int = 0,
    @SerializedName("shopTags")
    val shopTags: List<String> = emptyList(),
    @SerializedName("shopOperationButtons")
    val shopOperationButtons: List<CpaShopButton> = emptyList()
)
