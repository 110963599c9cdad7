package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 个人中心 实名认证状态
 * 同时兼容驼峰与 snake_case（has_mobile 等）键名。
 */
data class RealNameAuthStatusBean(
    @SerializedName(value = "hasMobile", alternate = ["has_mobile"])
    val hasMobile: Boolean = false,
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName(value = "needStep", alternate = ["need_step"])
    val needStep: Int = 1,
    @SerializedName(value = "isRealName", alternate = ["is_real_name"])
    val isRealName: Boolean = false,
    @SerializedName(value = "isBindAlipay", alternate = ["is_bind_alipay"])
    val isBindAlipay: Boolean = false
)
