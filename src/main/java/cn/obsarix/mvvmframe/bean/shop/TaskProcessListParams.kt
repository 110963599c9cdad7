/*
 * Holds the filter and paging arguments for a task process list request.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * The alternate userCode spellings apply only when Gson reads JSON; writing always uses userCode.
 */
data class TaskProcessListParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("auditStatus") val auditStatus: String = "all",
    @SerializedName(value = "userCode", alternate = ["usercode", "user_code"])
    val userCode: String? = null,
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10
)
