package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 通用枚举项 */
data class ReportFeedbackOptionItem(
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("label")
    val label: String = ""
)
