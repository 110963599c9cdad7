package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 关联应用
 */
data class CpaRelatedApp(
    @SerializedName("appId") val appId: Int = 0,
    @SerializedName("appName") val appName: String = "",
    @SerializedName("appIcon") val appIcon: String = "",
    @SerializedName("channelCode") val channelCode: String = "",
    @SerializedName("appType") val appType: Int = 0,
    @SerializedName("appPackage") val appPackage: String = "",
    @SerializedName("downloadUrl") val downloadUrl: String = "",
    @SerializedName("downloadType") val downloadType: Int = 0,
)
