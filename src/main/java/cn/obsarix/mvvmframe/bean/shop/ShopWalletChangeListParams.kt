package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 钱包变动列表请求参数
 */
data class ShopWalletChangeListParams(
    @SerializedName("balance_type") val balanceType: Int? = null,
    @SerializedName("change_type") val changeType: Int? = null,
    @SerializedName("amount_flow_type") val amountFlowType: Int? = null,
    @SerializedName("date_start") val startDate: String? = null,
    @SerializedName("date_end") val endDate: String? = null,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
)
