package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核中心请求参数
 */
data class AuditCenterParams(
    @SerializedName("status")
    val status: Int? = null,  // 状态
    @SerializedName("page")
    val page: Int = 1,         // 页码
    @SerializedName("page_size")
    val pageSize: Int = 20     // 每页条数
)
