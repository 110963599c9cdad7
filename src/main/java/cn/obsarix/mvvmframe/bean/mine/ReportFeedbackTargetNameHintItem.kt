package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 按举报方向查看填写提示 */
data class ReportFeedbackTargetNameHintItem(
    @SerializedName("target_type")
    val targetType: Int = 0,
    @SerializedName("hint")
    val hint: String = ""
)
