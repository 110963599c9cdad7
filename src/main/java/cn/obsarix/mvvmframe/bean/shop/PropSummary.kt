/*
 * Gson-mapped prop summary; every field defaults to an empty string, and remainNum stays text.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropSummary(
    @SerializedName("propCode")
    val propCode: String = "",
    @SerializedName("propName")
    val propName: String = "",
    @SerializedName("remainNum")
    val remainNum: String = ""
)
