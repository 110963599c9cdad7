package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天房间列表响应
 */
data class ChatRoomListResponse(
    /** 聊天房间列表 */
    @SerializedName("list")
    val list: List<ChatRoomListItemBean> = emptyList(),
    /** 总数 */
    @SerializedName("total")
    val total: Int = 0,
    /** 当前页 */
    @SerializedName("page")
    val page: Int = 1,
    /** 每页条数 */
    @SerializedName("pageSize")
    val pageSize: Int = 10,
    /** 总页数 */
    @SerializedName("totalPage")
    val totalPage: Int = 1,
    /** 总未读消息数 */
    @SerializedName("unreadCount")
    val unreadCount: Int = 0
)
