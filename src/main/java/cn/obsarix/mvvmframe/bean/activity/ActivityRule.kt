package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 活动规则
 */
data class ActivityRule(
    val title: String = "",
    @SerializedName("title_bold") val titleBold: Boolean = false,
    val content: String = "",
    @SerializedName("content_red_texts") val contentRedTexts: List<String> = emptyList()
)
