package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 2. 邀请方式列表数据
data class InviteMethod(
    @SerializedName("type") val type: String? = "",
    @SerializedName("name") val name: String? = ""
)
