/*
 * Task button sent by the server; missing keys give empty text and action and enabled true.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class ShopTaskButtonBean(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("actionType")
    val actionType: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = true
)
