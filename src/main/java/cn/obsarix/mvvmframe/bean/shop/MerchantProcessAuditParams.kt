/*
 * Request body for auditing one task record; it holds the same fields as the batch form but takes
 * a single record id.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * taskRecordId is nullable with a null default, while taskId, itemId and result must always be
 * given.
 */
data class MerchantProcessAuditParams(
    @SerializedName("taskRecordId")
    val taskRecordId: Int? = null,
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("itemId")
    val itemId: Int,
    @SerializedName("result")
    val result: Int,
    @SerializedName("reasonType")
    val reasonType: Int? = null,
    @SerializedName("reason")
    val reason: String? = null
)
