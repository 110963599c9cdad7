package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 我的订单筛选条件 */
data class MyOrderStatusCondition(
    @SerializedName("taskStatus") val taskStatus: Int = 0,
    @SerializedName("statusName") val statusName: String = "",
    @SerializedName("count") val count: Int = 0
)
