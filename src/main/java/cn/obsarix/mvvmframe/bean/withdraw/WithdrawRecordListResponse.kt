package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现记录列表响应
 */
data class WithdrawRecordListResponse(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName(value = "page_num", alternate = ["page"])
    val pageNum: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
    @SerializedName(value = "total_page", alternate = ["totalPage"])
    val totalPage: Int = 1,
    @SerializedName("list")
    val list: List<WithdrawRecordBean> = emptyList(),
)
