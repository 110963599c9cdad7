package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 操作按钮
 */
data class TaskManageOperationButton(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("path")
    val path: String = "",
    @SerializedName("pathType")
    val pathType: Int = 0,
    @SerializedName("enabled")
    val enabled: Boolean = true,
    @SerializedName("disabledTip")
    val disabledTip: String = "",
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("taskId")
    val taskId: Int = 0
)
