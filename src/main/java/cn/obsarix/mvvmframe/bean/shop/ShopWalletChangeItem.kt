package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 钱包流水列表项
 */
data class ShopWalletChangeItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("balanceType") val balanceType: Int = 0,
    @SerializedName("balanceTypeName") val balanceTypeName: String = "",
    @SerializedName("changeType") val changeType: Int = 0,
    @SerializedName("changeTypeName") val changeTypeName: String = "",
    @SerializedName("changeAmount") val changeAmount: Double = 0.0,
    @SerializedName("balanceBefore") val balanceBefore: Double = 0.0,
    @SerializedName("balanceAfter") val balanceAfter: Double = 0.0,
    @SerializedName("relatedBusiness") val relatedBusiness: String = "",
    @SerializedName("operationNote") val operationNote: String = "",
    @SerializedName("shopCode") val shopCode: String = "",
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("ip") val ip: String = "",
)
