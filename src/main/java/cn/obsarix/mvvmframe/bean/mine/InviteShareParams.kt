/*
 * Gson-mapped share parameters: a required scene and an optional task id, which defaults to null.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class InviteShareParams(
    @SerializedName("scene") val scene: Int,
    @SerializedName("task_id") val taskId: Int? = null
)
