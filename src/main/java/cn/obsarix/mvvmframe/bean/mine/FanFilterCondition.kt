/*
 * One filter option that pairs a value with its label, both defaulting to empty strings.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FanFilterCondition(
    @SerializedName("value")
    val value: String = "",
    @SerializedName("label")
    val label: String = ""
)
