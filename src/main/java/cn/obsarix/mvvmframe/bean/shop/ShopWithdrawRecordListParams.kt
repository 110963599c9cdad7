package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 门店商家提现记录列表请求参数
 */
data class ShopWithdrawRecordListParams(
    @SerializedName(value = "page_num", alternate = ["page"])
    val pageNum: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20
)
