package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核中心响应体
 */
data class AuditCenterResponse(
    @SerializedName("list")
    val list: List<AuditProjectBean> = emptyList(),      // 审核项目列表
    @SerializedName("total")
    val total: Int = 0        // 总条数
)
