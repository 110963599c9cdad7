package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 违规记录列表项 / 详情
 * 支持 snake_case 与字段别名（alternate）兼容。
 */
data class ViolationBean(
    @SerializedName(value = "violation_id", alternate = ["id"])
    val id: Int = 0,
    @SerializedName(value = "violation_type", alternate = ["violation_category"])
    val violationType: Int = 0,
    @SerializedName(value = "violation_type_text", alternate = ["violation_type_name", "violation_category_text"])
    val violationTypeName: String? = null,
    @SerializedName("violation_code")
    val violationCode: String? = null,
    @SerializedName("related_id")
    val relatedId: Long = 0,
    @SerializedName("violation_time")
    val violationTime: String? = null,
    @SerializedName(value = "description", alternate = ["violation_reason"])
    val violationReason: String? = null,
    @SerializedName("appeal_status")
    val appealStatus: Int = -1,
    @SerializedName("appeal_status_text")
    val appealStatusText: String? = null,
    @SerializedName("appeal_no")
    val appealNo: String? = null,
    @SerializedName(value = "audit_opinion", alternate = ["review_comment"])
    val reviewComment: String? = null,
    @SerializedName(value = "updated_at", alternate = ["update_time"])
    val updateTime: String? = null,
    @SerializedName("action_type")
    val actionType: String? = null
) : Serializable
