/*
 * Holds one Gson-parsed page of wallet change records together with their totals and paging info.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Missing keys fall back to empty defaults rather than null.
 */
data class ShopWalletChangeListResponse(
    @SerializedName("summary") val summary: ShopWalletChangeSummary = ShopWalletChangeSummary(),
    @SerializedName("list") val list: List<ShopWalletChangeItem> = emptyList(),
    @SerializedName("pagination") val pagination: ShopWalletChangePagination = ShopWalletChangePagination()
)
