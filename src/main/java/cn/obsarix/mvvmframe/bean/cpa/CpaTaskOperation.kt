package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 任务操作入口。
 */
data class CpaTaskOperation(
    @SerializedName("type") val type: String = "",
    @SerializedName("pathType", alternate = ["path_type"]) val pathType: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("disabledTip") val disabledTip: String = "",
    @SerializedName("bubbleTip") val bubbleTip: String = ""
)
