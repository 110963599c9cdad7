package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 个人中心 / 实名认证 分步提交参数（按 step 填写对应字段，其余为 null）
 */
data class RealNameAuthParams(
    @SerializedName("step") val step: Int,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("alipay_account") val alipayAccount: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id_card") val idCard: String? = null,
    @SerializedName("id_card_front_url") val idCardFrontUrl: String? = null,
    @SerializedName("id_card_back_url") val idCardBackUrl: String? = null
)
