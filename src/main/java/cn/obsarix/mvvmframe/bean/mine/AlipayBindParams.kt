package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 绑定支付宝请求参数
 */
data class AlipayBindParams(
    @SerializedName("auth_code")
    val authCode: String
)
