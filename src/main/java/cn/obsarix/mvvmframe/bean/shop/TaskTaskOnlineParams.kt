/*
 * Request body naming one task by id; taskId has no default, so callers must supply it.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskTaskOnlineParams(
    @SerializedName("taskId") val taskId: Int
)
