/*
 * One named count row in task statistics; missing keys default to empty and zero.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class TaskStatsRowBean(
    @SerializedName("name") val name: String = "",
    @SerializedName("count") val count: Int = 0
)
