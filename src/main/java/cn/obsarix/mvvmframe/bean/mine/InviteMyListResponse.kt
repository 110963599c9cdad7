package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 6. 响应数据（分页结构）
data class InviteMyListResponse(
    @SerializedName("list") val list: List<InvitationRecord> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10
)
