/*
 * Describes a withdrawal authorization button as Gson maps it, accepting snake_case alternates for
 * the paths and tip. enabled stays false unless the JSON sets it.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopWithdrawAuthButtonNew(
    @SerializedName("name")
    val name: String = "",

    @SerializedName(value = "authStatusPath", alternate = ["auth_status_path"])
    val authStatusPath: String = "",

    @SerializedName(value = "authPath", alternate = ["auth_path"])
    val authPath: String = "",

    @SerializedName("path")
    val path: String = "",

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName(value = "disabledTip", alternate = ["disabled_tip"])
    val disabledTip: String = ""
)
