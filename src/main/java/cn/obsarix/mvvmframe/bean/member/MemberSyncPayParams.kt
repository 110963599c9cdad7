package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 支付回调同步接口请求参数
 */
data class MemberSyncPayParams(
    @SerializedName(value = "order_no", alternate = ["orderNo"])
    val orderNo: String,

    @SerializedName(value = "sync_result", alternate = ["syncResult"])
    val syncResult: Int
)
