package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交提现申请结果。
 */
data class ShopWithdrawSubmitResult(
    @SerializedName(value = "withdrawId", alternate = ["withdraw_id"])
    val withdrawId: Long = 0L,
    @SerializedName(value = "withdrawNo", alternate = ["withdraw_no"])
    val withdrawNo: String = "",
    @SerializedName(value = "withdrawStatus", alternate = ["withdraw_status"])
    val withdrawStatus: Int = 0,
    @SerializedName(value = "withdrawStatusDesc", alternate = ["withdraw_status_desc"])
    val withdrawStatusDesc: String = ""
)
