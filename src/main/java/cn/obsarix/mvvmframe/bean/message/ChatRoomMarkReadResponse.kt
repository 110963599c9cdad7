package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天室标记已读响应
 */
data class ChatRoomMarkReadResponse(
    /** 操作是否成功 */
    @SerializedName("result")
    val result: Boolean = false
)
