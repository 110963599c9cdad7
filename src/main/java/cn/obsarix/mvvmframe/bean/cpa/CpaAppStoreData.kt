package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 相关应用商店信息。
 */
data class CpaAppStoreData(
    @SerializedName("appStoreName")
    val appStoreName: String = "",

    @SerializedName("appStorePackage")
    val appStorePackage: String = "",

    @SerializedName("appStoreDownloadUrl")
    val appStoreDownloadUrl: String = ""
)
