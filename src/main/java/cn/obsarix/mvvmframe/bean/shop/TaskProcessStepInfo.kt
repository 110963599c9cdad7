package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 *  任务执行步骤信息
 */
data class TaskProcessStepInfo(
    @SerializedName(value = "stepId")
    val stepId: Int = 0,

    @SerializedName(value = "stepType")
    val stepType: Int = 0,

    @SerializedName(value = "stepTypeName")
    val stepTypeName: String = "",

    @SerializedName(value = "fields")
    val fields: Map<String, Any> = emptyMap(),

    @SerializedName(value = "uploadImg")
    val uploadImg: List<String> = emptyList()
)
