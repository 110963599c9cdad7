/*
 * A value and label pair for a filter choice; absent keys leave value 0 and label null.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationFilterOption(
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("label")
    val label: String? = null
)
