package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 实名认证信息
 */
data class ShopAuthInfo(
    @SerializedName("business_license") val businessLicense: String = "",
    @SerializedName("legal_person") val legalPerson: String = "",                 // 法人
    @SerializedName("credit_code") val creditCode: String = "",                   // 信用代码
    @SerializedName("auth_status") val authStatus: Int = 0,                      // 认证状态
    @SerializedName("auth_status_label") val authStatusLabel: String = "",        // 认证状态标签
    @SerializedName("auth_validity") val authValidity: String = "",
    @SerializedName("re_auth_button_enabled", alternate = ["reAuthButtonEnabled"]) val reAuthButtonEnabled: Boolean = false,
)
