package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 批量审核请求参数
 * @property recordIds 要审核的记录 ID 列表
 * @property result 审核结果
 */
data class BatchAuditParams(
    @SerializedName("record_ids")
    val recordIds: List<Int>,

    @SerializedName("result")
    val result: Int
)
