/*
 * Holds one audit record parsed from JSON by Gson, where each annotated field reads its snake_case
 * key and taskId, itemId and remainingDeadlineMillis have no annotation, so they match their own
 * property names. The alternate names let userCode and the two audit remarks be filled from any of
 * the listed key spellings. Because every parameter has a default, Kotlin also generates a
 * no-argument constructor.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 审核记录实体
 */
data class TaskAuditRecordBean(
    @SerializedName("record_id")
    val recordId: Int = 0,
    val taskId: Int = 0,
    val itemId: Int = 0,
    @SerializedName("user_avatar")
    val userAvatar: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName(value = "user_code", alternate = ["userCode", "usercode"])
    val userCode: String = "",
    @SerializedName("submit_time")
    val submitTime: String = "",
    @SerializedName("has_warning")
    val hasWarning: Boolean = false,
    @SerializedName("task_full_name")
    val taskFullName: String = "",
    @SerializedName("task_price")
    val taskPrice: String = "0.00",
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("end_time")
    val endTime: String = "",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("remaining_time")
    val remainingTime: String = "",
    val remainingDeadlineMillis: Long = 0L,
    @SerializedName("text_data")
    val textData: String = "",
    @SerializedName("screenshots")
    val screenshots: List<String> = emptyList(),
    @SerializedName("audit_status")
    val auditStatus: String = "all",
    @SerializedName("exec_main_status")
    val execMainStatus: Int = 0,
    @SerializedName("exec_sub_status")
    val execSubStatus: Int = 0,
    @SerializedName(value = "merchantAuditRemark", alternate = ["merchant_audit_remark"])
    val merchantAuditRemark: String = "",
    @SerializedName(value = "officialAuditRemark", alternate = ["official_audit_remark"])
    val officialAuditRemark: String = ""
) {
    /** 用户编码为空白时退回展示用户 ID */
    fun displayUserCode(): String {
        // isBlank treats empty and whitespace-only codes alike, so userCode "  " with userId
        // "1024" returns "1024". When both are blank, the blank userId is returned.
        return if (userCode.isBlank()) userId else userCode
    }
}
