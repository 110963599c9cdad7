package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 消息分页参数。
 *
 * @param roomCode 房间号
 * @param page 页码（默认 2）
 * @param pageSize 每页条数（默认 10）
 */
data class ChatRoomMessageListParams(
    @SerializedName("room_code")
    val roomCode: String,
    @SerializedName("page")
    val page: Int = 2,
    @SerializedName("page_size")
    val pageSize: Int = 10
)
