package cn.obsarix.mvvmframe.bean.app

import com.google.gson.annotations.SerializedName

/**
 * 应用版本检查响应数据
 */
data class AppVersionCheckResponse(
    @SerializedName("need_update")
    val needUpdate: Boolean = false,
    @SerializedName("force_update")
    val forceUpdate: Boolean = false,
    @SerializedName("latest_version")
    val latestVersion: String = "",
    @SerializedName("version_code")
    val versionCode: Int = 0,
    @SerializedName("update_description")
    val updateDescription: String = "",
    @SerializedName("download_url")
    val downloadUrl: String = "",
    @SerializedName("version_id")
    val versionId: Int = 0,
    @SerializedName("channel_code")
    val channelCode: String = "",
    @SerializedName("app_channel_package_id")
    val appChannelPackageId: Int = 0,
    @SerializedName("app_channel_package_no")
    val appChannelPackageNo: String = ""
)
