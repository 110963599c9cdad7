package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务执行步骤
 */
data class CpaStepItem(
    @SerializedName("stepId")
    val stepId: Int = 0,
    @SerializedName("stepType")
    val stepType: Int = 0,
    @SerializedName("stepName")
    val stepName: String = "",
    @SerializedName("stepSort")
    val stepSort: Int = 0,
    @SerializedName("isRequired")
    val isRequired: Int = 0,
    @SerializedName("stepDesc")
    val stepDesc: String = "",
    @SerializedName("stepBasicParams")
    val stepBasicParams: Any? = null,
    @SerializedName("userSubmitList")
    val userSubmitList: CpaStepSubmitRecord = CpaStepSubmitRecord(),
)
