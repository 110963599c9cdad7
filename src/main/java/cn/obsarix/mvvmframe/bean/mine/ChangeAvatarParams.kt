package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 更换头像请求参数
 */
data class ChangeAvatarParams(
    @SerializedName("avatar_index")
    val avatarIndex: Int
)
