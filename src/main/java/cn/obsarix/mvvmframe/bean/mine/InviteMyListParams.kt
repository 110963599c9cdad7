package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 5. 请求参数
data class InviteMyListParams(
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10
)
