/*
 * Gson model for one page of purchase records, defaulting to an empty list and default pagination.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PurchaseRecordListBean(
    @SerializedName("list") val list: List<PurchaseRecord> = emptyList(),
    @SerializedName("pagination") val pagination: Pagination = Pagination()
)
