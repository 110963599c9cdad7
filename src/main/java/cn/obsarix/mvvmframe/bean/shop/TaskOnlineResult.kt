/*
 * Gson data holder for a task id, an item id and two status codes, each defaulting to zero when
 * absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskOnlineResult(
    @SerializedName("taskId")
    val taskId: Int = 0,

    @SerializedName("itemId")
    val itemId: Int = 0,

    @SerializedName("mainStatus")
    val mainStatus: Int = 0,

    @SerializedName("status")
    val status: Int = 0
)
