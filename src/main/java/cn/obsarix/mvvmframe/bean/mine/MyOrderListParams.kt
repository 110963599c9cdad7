package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的订单列表请求参数
 */
data class MyOrderListParams(
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("taskStatus") val taskStatus: Int = 99
)
