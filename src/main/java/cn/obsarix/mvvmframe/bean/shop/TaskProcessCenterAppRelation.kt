/*
 * App name and icon; the name is read from JSON key AppName.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskProcessCenterAppRelation(
    @SerializedName("AppName") val appName: String = "",
    @SerializedName("appIcon") val appIcon: String = ""
)
