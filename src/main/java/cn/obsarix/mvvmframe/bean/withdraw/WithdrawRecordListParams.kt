package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现记录列表请求
 */
data class WithdrawRecordListParams(
    @SerializedName(value = "page_num", alternate = ["page"])
    val pageNum: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
)
