package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺子任务
 */
data class ShopSubtask(
    @SerializedName("subtask_id")
    val subtaskId: Int = 0,
    @SerializedName("subtask_name")
    val subtaskName: String = "",
    @SerializedName("reward")
    val reward: String = "",
    @SerializedName("subtask_type")
    val subtaskType: String = "",
    @SerializedName("subtask_status")
    val subtaskStatus: String = "",
    @SerializedName("remaining")
    val remaining: Int = 0
)
