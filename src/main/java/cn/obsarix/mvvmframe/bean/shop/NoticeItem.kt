/*
 * Holds one notice entry parsed by Gson, with its text, a jump type, target and parameter string,
 * a top flag and a creation time. Each field reads its snake_case key or a camelCase alternate, so
 * payloads in either style fill the same object.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    @SerializedName(value = "id", alternate = ["relationId"]) val id: Int = 0,
    @SerializedName(value = "notify_id", alternate = ["notifyId"]) val notifyId: Int = 0,
    @SerializedName(value = "group_type", alternate = ["groupType"]) val groupType: Int = 0,
    @SerializedName(value = "push_type", alternate = ["pushType"]) val pushType: Int = 0,
    @SerializedName(value = "notify_title", alternate = ["notifyTitle"]) val notifyTitle: String = "",
    @SerializedName(value = "notify_content", alternate = ["notifyContent"]) val notifyContent: String = "",
    @SerializedName(value = "jump_type", alternate = ["jumpType"]) val jumpType: Int = 0,
    @SerializedName(value = "jump_target", alternate = ["jumpTarget"]) val jumpTarget: String = "",
    @SerializedName(value = "jump_params", alternate = ["jumpParams"]) val jumpParams: String = "",
    @SerializedName(value = "is_top", alternate = ["isTop"]) val isTop: Int = 0,
    @SerializedName(value = "create_time", alternate = ["createTime"]) val createTime: String = "",
)
