/*
 * Holds one shop withdrawal record as Gson parses it, accepting both camelCase and snake_case keys
 * through the alternate names. toCommonBean copies the record into the shared WithdrawRecordBean.
 * Along the way, accountIdMasked becomes accountId and payMethodAccountDisplay becomes
 * accountName. The status code passes through the private mapper, and encashTypeLabel is not
 * carried over.
 */
package cn.obsarix.mvvmframe.bean.shop

import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can then build the object through it, and any key missing from the JSON keeps its default,
 * such as "0.00" for the amounts or 1 for withdrawType. The amounts stay strings and are passed on
 * unchanged, never parsed as numbers. The status field also accepts a plain "status" key.
 */
data class ShopWithdrawRecordBean(
    /** 提现单ID */
    @SerializedName(value = "withdrawId", alternate = ["id"])
    val withdrawId: Long = 0,

    /** 提现单号 */
    @SerializedName(value = "withdrawNo", alternate = ["withdraw_no"])
    val withdrawNo: String = "",

    /** 提现金额，保留2位小数 */
    @SerializedName(value = "withdrawAmount", alternate = ["amount"])
    val withdrawAmount: String = "0.00",

    /** 服务费金额，保留2位小数 */
    @SerializedName(value = "serviceFee", alternate = ["fee"])
    val serviceFee: String = "0.00",

    /** 实际到账金额，保留2位小数 */
    @SerializedName(value = "actualReceiveAmount", alternate = ["actual_amount"])
    val actualReceiveAmount: String = "0.00",

    /** 提现类型 */
    @SerializedName(value = "withdrawType", alternate = ["withdraw_type"])
    val withdrawType: Int = 1,

    /** 提现类型名称 */
    @SerializedName(value = "withdrawTypeName", alternate = ["withdraw_type_name"])
    val withdrawTypeName: String = "",

    /** 门店商家提现状态 */
    @SerializedName(value = "withdrawStatus", alternate = ["withdraw_status", "status"])
    val withdrawStatus: Int = 0,

    /** 提现状态描述 */
    @SerializedName(value = "withdrawStatusDesc", alternate = ["withdraw_status_desc"])
    val withdrawStatusDesc: String = "",

    /** 脱敏账户信息 */
    @SerializedName(value = "accountIdMasked", alternate = ["account_id_masked", "accountId"])
    val accountIdMasked: String = "",

    /** 账户展示名称 */
    @SerializedName(value = "payMethodAccountDisplay", alternate = ["pay_method_account_display"])
    val payMethodAccountDisplay: String = "",

    /** 状态描述 */
    @SerializedName(value = "statusDesc", alternate = ["status_desc"])
    val statusDesc: String = "",

    /** 申请时间 */
    @SerializedName(value = "applyTime", alternate = ["apply_time"])
    val applyTime: String = "",

    /** 审核时间 */
    @SerializedName(value = "auditTime", alternate = ["audit_time"])
    val auditTime: String = "",

    /** 打款时间 */
    @SerializedName(value = "payTime", alternate = ["pay_time"])
    val payTime: String = "",

    /** 提现方式标签 */
    @SerializedName(value = "encashTypeLabel", alternate = ["encash_type_label"])
    val encashTypeLabel: String = "",

    /** 备注信息 */
    @SerializedName("remark")
    val remark: String = ""
) {
    /**
     * 门店商家状态码映射为通用提现状态码：1->3，2->4，3->5，其余->0
     */
    private fun mapToCommonWithdrawStatus(status: Int): Int = when (status) {
        // Shop codes 1 to 3 move up by two into the common numbering, so shop status 1 is sent on
        // as common status 3.
        1 -> 3
        // For example, a record parsed with status 2 reaches WithdrawRecordBean with
        // withdrawStatus 4.
        2 -> 4
        // Any other value, including the default 0 or an unknown 7, falls through to 0.
        3 -> 5
        else -> 0
    }

    /**
     * 转换为通用提现记录Bean
     */
    fun toCommonBean(): WithdrawRecordBean = WithdrawRecordBean(
        withdrawId = withdrawId,
        withdrawNo = withdrawNo,
        withdrawAmount = withdrawAmount,
        serviceFee = serviceFee,
        actualReceiveAmount = actualReceiveAmount,
        withdrawType = withdrawType,
        withdrawTypeName = withdrawTypeName,
        withdrawStatus = mapToCommonWithdrawStatus(withdrawStatus),
        withdrawStatusDesc = withdrawStatusDesc,
        accountId = accountIdMasked,
        accountName = payMethodAccountDisplay,
        statusDesc = statusDesc,
        applyTime = applyTime,
        auditTime = auditTime,
        payTime = payTime,
        remark = remark
    )
}
