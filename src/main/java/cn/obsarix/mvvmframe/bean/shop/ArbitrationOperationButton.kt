package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 仲裁记录操作按钮
 */
data class ArbitrationOperationButton(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("path")
    val path: String = "",

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("disabledTip")
    val disabledTip: String = "",

    @SerializedName("recordId")
    val recordId: Int? = null,

    @SerializedName("taskRecordId")
    val taskRecordId: Int? = null,

    @SerializedName("taskId")
    val taskId: Int? = null,

    @SerializedName("itemId")
    val itemId: Int? = null
)
