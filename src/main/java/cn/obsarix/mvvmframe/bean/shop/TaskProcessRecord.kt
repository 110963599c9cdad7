package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务执行进度与审核列表记录
 */
data class TaskProcessRecord(
    @SerializedName(value = "recordId")
    val recordId: Int = 0,

    @SerializedName(value = "userId")
    val userId: Int = 0,

    @SerializedName(value = "userCode", alternate = ["usercode", "user_code"])
    val userCode: String = "",

    @SerializedName(value = "nickname")
    val nickname: String = "",

    @SerializedName(value = "avatar")
    val avatar: String = "",

    @SerializedName(value = "execMainStatus")
    val execMainStatus: Int = 0,

    @SerializedName(value = "execMainStatusName")
    val execMainStatusName: String = "",

    @SerializedName(value = "execSubStatus")
    val execSubStatus: Int = 0,

    @SerializedName(value = "execSubStatusName")
    val execSubStatusName: String = "",

    @SerializedName(value = "auditStatus", alternate = ["audit_status"])
    val auditStatus: String = "",

    @SerializedName(value = "taskId")
    val taskId: Int = 0,

    @SerializedName(value = "taskName")
    val taskName: String = "",

    @SerializedName(value = "itemId")
    val itemId: Int = 0,

    @SerializedName(value = "rewardAmount")
    val rewardAmount: Double = 0.0,

    @SerializedName(value = "rewardUnit")
    val rewardUnit: Int = 1,

    @SerializedName(value = "rewardUnitName")
    val rewardUnitName: String = "",

    @SerializedName(value = "execStartTime")
    val execStartTime: Long? = null,

    @SerializedName(value = "submitTime")
    val submitTime: Long? = null,

    @SerializedName(value = "auditDeadlineTime", alternate = ["audit_deadline_time"])
    val auditDeadlineTime: Long? = null,

    @SerializedName(value = "auditRemainSeconds", alternate = ["audit_remain_seconds"])
    val auditRemainSeconds: Long? = null,

    @SerializedName(value = "duration")
    val duration: Long? = null,

    @SerializedName(value = "stepInfo")
    val stepInfo: List<TaskProcessStepInfo> = emptyList(),

    @SerializedName(value = "merchantAuditRemark", alternate = ["merchant_audit_remark"])
    val merchantAuditRemark: String = "",

    @SerializedName(value = "officialAuditRemark", alternate = ["official_audit_remark"])
    val officialAuditRemark: String = ""
)
