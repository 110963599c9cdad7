package cn.obsarix.mvvmframe.bean.app

import com.google.gson.annotations.SerializedName

/**
 * 应用版本检查请求参数
 */
data class AppVersionCheckParams(
    @SerializedName("os_type") val osType: Int = 1,
    @SerializedName("app_version_code") val appVersionCode: Int = 0,
    @SerializedName("channel_code") val channelCode: String = ""
)
