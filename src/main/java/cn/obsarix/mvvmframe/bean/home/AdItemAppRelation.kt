package cn.obsarix.mvvmframe.bean.home

import com.google.gson.annotations.SerializedName

/**
 * 关联App信息
 */
data class AdItemAppRelation(
    @SerializedName("AppName") val appName: String,
    val appIcon: String
)
