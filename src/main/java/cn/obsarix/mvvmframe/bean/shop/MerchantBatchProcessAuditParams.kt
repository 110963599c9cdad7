/*
 * Request body for auditing several task records of one task and item at once, all with one result
 * code.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * reasonType and reason are nullable and default to null, so callers may leave them out.
 */
data class MerchantBatchProcessAuditParams(
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("taskRecordIds")
    val taskRecordIds: List<Int>,
    @SerializedName("result")
    val result: Int,
    @SerializedName("reasonType")
    val reasonType: Int? = null,
    @SerializedName("reason")
    val reason: String? = null
)
