/*
 * Holds the body sent to report a check-in, written by Gson under snake_case keys. The date, type
 * and makeup flag must always be given; the two ids and the slot may stay null.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class ActivityCheckinReportParams(
    @SerializedName("participation_id") val participationId: Long? = null,
    @SerializedName("activity_id") val activityId: Long? = null,
    @SerializedName("checkin_date") val checkinDate: String,
    @SerializedName("checkin_type") val checkinType: Int,
    @SerializedName("time_slot") val timeSlot: Int? = null,
    @SerializedName("is_makeup") val isMakeup: Int,
)
