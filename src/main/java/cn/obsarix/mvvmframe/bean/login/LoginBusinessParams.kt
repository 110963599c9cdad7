package cn.obsarix.mvvmframe.bean.login

import cn.obsarix.mvvmframe.config.http.AppInfo
import cn.obsarix.mvvmframe.config.http.DeviceInfo
import com.google.gson.annotations.SerializedName

/**
 * 登录接口 business 层
 */
data class LoginBusinessParams(
// 登录类型
    @SerializedName("login_type")
    val loginType: String? = null,
// 手机号与验证码
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("code")
    val code: String? = null,
// 微信登录：微信授权码
    @SerializedName("wechat_code")
    val wechatCode: String? = null,
// 支付宝登录：支付宝授权码
    @SerializedName("alipay_code")
    val alipayCode: String? = null,
// SDK 返回的 token
    @SerializedName("sdk_token")
    val sdkToken: String? = null,
// 业务：邀请码
    @SerializedName("invite_code")
    val inviteCode: String? = null,
// 对象：设备信息
    @SerializedName("device_info")
    val deviceInfo: DeviceInfo? = null,
// 数组：应用列表
    @SerializedName("app_list")
    val appList: List<AppInfo>? = null,
// Mock 标志
    @SerializedName("ismock")
    val isMock: Boolean? = null
)
