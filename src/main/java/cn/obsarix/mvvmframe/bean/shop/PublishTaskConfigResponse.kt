/*
 * Holds the option lists for limit time type and audit cycle, each empty when its key is absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskConfigResponse(
    @SerializedName("limitTimeType") val limitTimeType: List<PublishTaskOption> = emptyList(),
    @SerializedName("auditCycle") val auditCycle: List<PublishTaskOption> = emptyList()
)
