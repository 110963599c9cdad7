/*
 * Gson-mapped WeChat binding state and profile, returned with a message; every field has a default
 * for when its key is missing.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class WechatAuthResult(
    @SerializedName("message")
    val message: String = "",
    @SerializedName(value = "isBindWechat", alternate = ["is_bind_wechat"])
    val isBindWechat: Boolean = false,
    @SerializedName(value = "wechatAvatar", alternate = ["wechat_avatar"])
    val wechatAvatar: String = "",
    @SerializedName(value = "wechatNickname", alternate = ["wechat_nickname"])
    val wechatNickname: String = ""
)
