/*
 * Receives the check-in report result through Gson. Every property has a default, so any key
 * missing from the JSON leaves 0 or an empty string.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class ActivityCheckinReportResponse(
    @SerializedName("record_id") val recordId: Long = 0,
    @SerializedName("checkin_date") val checkinDate: String = "",
    @SerializedName("is_makeup") val isMakeup: Int = 0,
    @SerializedName("is_completed") val isCompleted: Int = 0,
    @SerializedName("completed_at") val completedAt: String = "",
    @SerializedName("completed_days") val completedDays: Int = 0,
    @SerializedName("consecutive_days") val consecutiveDays: Int = 0,
)
