/*
 * Holds the avatar URL list that Gson reads from the avatarList key.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class AvatarListResponse(
    /** 头像 URL 列表 */
    @SerializedName("avatarList") val avatarList: List<String> = emptyList()
)
