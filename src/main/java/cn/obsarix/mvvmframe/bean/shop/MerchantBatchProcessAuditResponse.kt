/*
 * Reply to a batch audit, giving total, processed and failed counts, a result code and the failed
 * records as strings.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Each field accepts a camelCase or snake_case key. Because every parameter has a default, Kotlin
 * adds a no-arg constructor, so missing keys leave zero or an empty list.
 */
data class MerchantBatchProcessAuditResponse(
    @SerializedName(value = "totalCount", alternate = ["total_count"])
    val totalCount: Int = 0,
    @SerializedName(value = "processedCount", alternate = ["processed_count"])
    val processedCount: Int = 0,
    @SerializedName(value = "failedCount", alternate = ["failed_count"])
    val failedCount: Int = 0,
    @SerializedName(value = "auditResult", alternate = ["audit_result"])
    val auditResult: Int = 0,
    @SerializedName(value = "failedRecords", alternate = ["failed_records"])
    val failedRecords: List<String> = emptyList()
)
