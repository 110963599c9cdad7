/*
 * Request body that picks an activity by id; the id may be null.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class ActivityMainParams(
    @SerializedName("activity_id") val activityId: Int? = null
)
