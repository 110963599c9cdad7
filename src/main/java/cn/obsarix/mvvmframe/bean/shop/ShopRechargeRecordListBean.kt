/*
 * Holds one page of recharge records plus its pagination data, each defaulting to empty when
 * absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeRecordListBean(
    @SerializedName("list") val list: List<RechargeRecordBean> = emptyList(),
    @SerializedName("pagination") val pagination: Pagination = Pagination()
)
