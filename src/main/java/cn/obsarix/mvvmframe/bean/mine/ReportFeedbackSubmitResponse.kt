package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 提交举报/投诉响应 */
data class ReportFeedbackSubmitResponse(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("biz_no")
    val bizNo: String = ""
)
