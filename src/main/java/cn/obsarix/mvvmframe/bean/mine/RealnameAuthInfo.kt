package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 实名认证信息
 * hasMobile: 是否已绑定手机 needStep: 需要进行的步骤 isRealName: 是否已实名 isBindAlipay: 是否已绑定支付宝
 */
data class RealnameAuthInfo(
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
