package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天房间列表请求参数
 */
data class ChatRoomListParams(
    /** 页码，默认 1 */
    @SerializedName("page")
    val page: Int = 1,
    /** 每页条数，默认 10 */
    @SerializedName("pageSize")
    val pageSize: Int = 10
)
