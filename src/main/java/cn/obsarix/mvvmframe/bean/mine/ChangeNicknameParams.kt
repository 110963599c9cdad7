package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 修改昵称请求参数
 */
data class ChangeNicknameParams(
    @SerializedName("nickname")
    val nickname: String
)
