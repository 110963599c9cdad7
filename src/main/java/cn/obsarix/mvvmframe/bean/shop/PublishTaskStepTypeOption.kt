package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 步骤类型选项。
 */
data class PublishTaskStepTypeOption(
    @SerializedName("stepType") val stepType: Int = 0,
    @SerializedName("label") val label: String = "",
    @SerializedName("description") val description: String = ""
)
