package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 授权按钮主信息。
 */
data class WithdrawAuthButton(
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
