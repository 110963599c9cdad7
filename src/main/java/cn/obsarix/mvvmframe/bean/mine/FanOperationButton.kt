/*
 * Describes one operation button. FanBean.findOperationButton matches on its path and name, and
 * enabled defaults to true when the key is absent.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FanOperationButton(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("path")
    val path: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = true,
    @SerializedName(value = "disabledTip", alternate = ["disabled_tip"])
    val disabledTip: String = ""
)
