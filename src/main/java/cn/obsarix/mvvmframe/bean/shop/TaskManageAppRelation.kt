/*
 * Pairs an app name, read from the capitalised key AppName, with an icon string.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskManageAppRelation(
    @SerializedName("AppName") val appName: String = "",
    @SerializedName("appIcon") val appIcon: String = "",
)
