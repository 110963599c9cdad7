package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 创建会话使用
 */
data class ChatRoomCreateParams(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("scene_business_id")
    val sceneBusinessId: Int,
)
