package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 发送验证码请求参数 */
data class SendSmsParams(
    @SerializedName("phone") val phone: String
)
