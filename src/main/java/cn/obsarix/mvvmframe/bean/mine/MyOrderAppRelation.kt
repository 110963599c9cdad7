package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的订单关联应用信息
 */
data class MyOrderAppRelation(
    @SerializedName("AppName") val appName: String = "",
    @SerializedName("appIcon") val appIcon: String = ""
)
