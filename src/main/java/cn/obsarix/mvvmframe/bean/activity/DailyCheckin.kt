package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 每日签到
 */
data class DailyCheckin(
    val today: List<DailyCheckinTask> = emptyList(),
    @SerializedName("makeup_list") val makeupList: List<MakeupDay> = emptyList()
)
