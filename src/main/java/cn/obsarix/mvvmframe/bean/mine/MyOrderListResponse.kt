package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 我的订单列表响应 */
data class MyOrderListResponse(
    @SerializedName("statusCondition") val statusCondition: List<MyOrderStatusCondition> = emptyList(),
    @SerializedName("list") val list: List<MyOrderCardBean> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("pageNum") val pageNum: Int = 1
)
