package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 粉丝统计数据
 */
data class FanStatsBean(
    @SerializedName(value = "total_fans", alternate = ["totalFans"])
    val totalFans: Int = 0,
    @SerializedName(value = "today_new", alternate = ["new_today", "todayNew"])
    val todayNew: Int = 0,
    @SerializedName(value = "active_rate", alternate = ["activity_rate", "activeRate"])
    val activeRate: Int = 0 // 活跃率
)
