package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核操作请求参数
 */
data class AuditActionParams(
    @SerializedName("record_id")
    val recordId: Int,
    @SerializedName("result")
    val result: Int,
    @SerializedName("reason")
    val reason: String = ""
)
