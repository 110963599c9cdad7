package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 商家信息
 */
data class ChatRoomMerchantBean(
    /** 商家 ID */
    @SerializedName("merchantId")
    val merchantId: Int = 0,
    /** 商家名称 */
    @SerializedName("merchantName")
    val merchantName: String = "",
    /** 商家头像 */
    @SerializedName("merchantAvatar")
    val merchantAvatar: String = ""
)
