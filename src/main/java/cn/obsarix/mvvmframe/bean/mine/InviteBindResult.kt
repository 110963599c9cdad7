package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 绑定结果
data class InviteBindResult(
    // 是否已绑定
    @SerializedName("bound")
    val bound: Boolean = false
)
