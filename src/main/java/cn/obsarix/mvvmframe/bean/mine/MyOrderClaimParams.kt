package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的订单领取参数
 */
data class MyOrderClaimParams(
    @SerializedName("task_id") val taskId: Int
)
