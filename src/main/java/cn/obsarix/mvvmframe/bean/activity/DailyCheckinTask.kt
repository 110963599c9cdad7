package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 每日签到任务
 */
data class DailyCheckinTask(
    @SerializedName("checkin_type") val checkinType: Int = 0,
    @SerializedName("checkin_type_name") val checkinTypeName: String = "",
    @SerializedName("time_slot") val timeSlot: Int = 0,
    @SerializedName("time_slot_desc") val timeSlotDesc: String = "",
    val requirement: String = "",
    @SerializedName("is_completed") val isCompleted: Boolean = false
)
