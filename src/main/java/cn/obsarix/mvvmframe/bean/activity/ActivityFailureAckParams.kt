/*
 * Names the participation or activity that a failure acknowledgement refers to; either id may be
 * left null.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class ActivityFailureAckParams(
    @SerializedName("participation_id") val participationId: Long? = null,
    @SerializedName("activity_id") val activityId: Long? = null
)
