/*
 * Holds one feature entry read by Gson: a title, an icon, a jump target and jump type, and a badge
 * number.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Alternate keys let snake_case and camelCase payloads fill the same field.
 */
data class FeatureItem(
    @SerializedName(value = "title", alternate = ["name"])
    val title: String = "",
    @SerializedName(value = "icon", alternate = ["iconUrl"])
    val icon: String = "",
    @SerializedName(value = "jump_module", alternate = ["jumpModule", "jump_target", "jumpTarget"])
    val jumpModule: String = "",
    @SerializedName(value = "jump_type", alternate = ["jumpType"])
    val jumpType: Int = 0,
    @SerializedName(value = "sup", alternate = ["badge"])
    val sup: Int = 0
)
