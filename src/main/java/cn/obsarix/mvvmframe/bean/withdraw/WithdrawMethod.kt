/*
 * Describes one withdrawal method: a numeric code that defaults to 1, plus a display name and a
 * description.
 */
package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawMethod(
    @SerializedName("method")
    val method: Int = 1,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("desc")
    val desc: String = "",
)
