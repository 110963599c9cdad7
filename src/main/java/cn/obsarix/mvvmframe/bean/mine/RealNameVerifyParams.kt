package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 提交实名认证参数 */
data class RealNameVerifyParams(
    @SerializedName("real_name") val realName: String,
    @SerializedName("id_card_no") val idCardNo: String,
    @SerializedName("id_card_front") val idCardFront: String,
    @SerializedName("id_card_back") val idCardBack: String
)
