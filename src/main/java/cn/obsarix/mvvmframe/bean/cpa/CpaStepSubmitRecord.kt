package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 步骤提交审核状态
 */
data class CpaStepSubmitRecord(
    @SerializedName("stepRecordId")
    val stepRecordId: Int = 0,
    @SerializedName("taskRecordId")
    val taskRecordId: Int = 0,
    @SerializedName("stepId")
    val stepId: Int = 0,
    /** 步骤提交轮次 */
    @SerializedName("submitRound")
    val submitRound: Int = 0,
    /** 步骤状态 */
    @SerializedName("stepStatus")
    val stepStatus: Int = 0,
    /** 审核失败原因 */
    @SerializedName("stepFailReason")
    val stepFailReason: String = "",
    @SerializedName("reasonType")
    val reasonType: Int = 0,
    /** 步骤提交数据 */
    @SerializedName("stepSubmitData")
    val stepSubmitData: Any? = null,
    @SerializedName("createTime")
    val createTime: String = "",
)
