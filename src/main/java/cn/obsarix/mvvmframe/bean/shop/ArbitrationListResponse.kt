package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 仲裁记录列表接口响应
 */
data class ArbitrationListResponse(
    @SerializedName("statusCondition")
    val statusCondition: List<ArbitrationStatusCondition> = emptyList(),

    @SerializedName("list")
    val list: List<ArbitrationRecord> = emptyList(),

    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("pageSize")
    val pageSize: Int = 10,

    @SerializedName("pageNum")
    val pageNum: Int = 1
)
