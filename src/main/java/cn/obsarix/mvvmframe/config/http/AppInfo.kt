package cn.obsarix.mvvmframe.config.http

import com.google.gson.annotations.SerializedName

/**
 * 已安装应用信息
 */
data class AppInfo(
    @SerializedName("app_name")
    val appName: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("version_name")
    val versionName: String? = null
)
