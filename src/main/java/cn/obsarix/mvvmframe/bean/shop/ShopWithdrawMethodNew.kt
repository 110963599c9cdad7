/*
 * Gson model of one withdraw method: a numeric code, name and description.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Absent keys fall back to method 1 and empty strings.
 */
data class ShopWithdrawMethodNew(
    @SerializedName("method")
    val method: Int = 1,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("desc")
    val desc: String = ""
)
