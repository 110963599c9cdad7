package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 通用枚举选项模型（value + label）。
 */
data class PublishTaskOption(
    @SerializedName("value")
    val value: Int = 0,

    @SerializedName("label")
    val label: String = ""
)
