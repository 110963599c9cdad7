/*
 * Holds a user's account-settings profile as Gson parses it from JSON. Missing keys fall back to
 * the defaults: empty strings, 0, false, an empty list, null for the nested real-name object, and
 * true for the allowEdit flags. Many keys also accept a second spelling through alternate names,
 * such as "user_id" for "userId". Three helpers combine a boolean bind flag with a numeric status
 * to report binding and real-name state.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and Gson uses it to
 * keep these defaults for keys that are absent from the JSON.
 */
data class AccountSettingInfo(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String = "",
    @SerializedName(value = "userCode", alternate = ["user_code"])
    val userCode: String = "",
    @SerializedName(value = "mobile", alternate = ["phone"])
    val phone: String = "",
    @SerializedName(value = "isBindMobile", alternate = ["is_bind_mobile"])
    val isBindMobile: Boolean = false,
    @SerializedName("phone_prefix")
    val phonePrefix: String = "",
    @SerializedName("phone_suffix")
    val phoneSuffix: String = "",
    @SerializedName("is_real_name")
    val isRealName: Int = 0,
    @SerializedName("real_name")
    val realName: String = "",
    @SerializedName("id_card_no")
    val idCardNo: String = "",
    @SerializedName("alipay_auth_status")
    val alipayAuthStatus: Int = 0,
    @SerializedName(value = "isBindAlipay", alternate = ["is_bind_alipay"])
    val isBindAlipay: Boolean = false,
    @SerializedName("alipay_account")
    val alipayAccount: String = "",
    @SerializedName("alipay_avatar")
    val alipayAvatar: String = "",
    @SerializedName("wechat_auth_status")
    val wechatAuthStatus: Int = 0,
    @SerializedName(value = "isBindWechat", alternate = ["is_bind_wechat"])
    val isBindWechat: Boolean = false,
    @SerializedName(value = "wechat_nickname", alternate = ["wechatNickname"])
    val wechatNickname: String = "",
    @SerializedName(value = "wechat_avatar", alternate = ["wechatAvatar"])
    val wechatAvatar: String = "",
    @SerializedName(value = "aboutUrl", alternate = ["about_url"])
    val aboutUrl: String = "",
    @SerializedName(value = "allowEditAvatar", alternate = ["allow_edit_avatar"])
    val allowEditAvatar: Boolean = true,
    @SerializedName(value = "allowEditNickname", alternate = ["allow_edit_nickname"])
    val allowEditNickname: Boolean = true,
    @SerializedName(value = "allowEditRealName", alternate = ["allow_edit_real_name"])
    val allowEditRealName: Boolean = true,
    @SerializedName(value = "allowEditAlipayAuth", alternate = ["allow_edit_alipay_auth"])
    val allowEditAlipayAuth: Boolean = true,
    @SerializedName(value = "allowEditWechatAuth", alternate = ["allow_edit_wechat_auth"])
    val allowEditWechatAuth: Boolean = true,
    @SerializedName(value = "allowEditMobile", alternate = ["allow_edit_mobile"])
    val allowEditMobile: Boolean = true,
    @SerializedName(value = "realnameAuth", alternate = ["realname_auth"])
    val realnameAuth: RealnameAuthInfo? = null,
    @SerializedName("preset_avatars")
    val presetAvatars: List<String> = emptyList()
) {
    // Either signal is enough: isBindAlipay false with alipayAuthStatus 1 gives true, while status
    // 2 with the flag false gives false.
    fun isAlipayBound(): Boolean = isBindAlipay || alipayAuthStatus == 1

    // Uses the same either-signal rule as the Alipay check, here on the WeChat flag and
    // wechatAuthStatus.
    fun isWechatBound(): Boolean = isBindWechat || wechatAuthStatus == 1

    // Falls back to isRealName == 1 only when the nested lookup yields null, for example when
    // realnameAuth is null. A non-null nested value wins, so a nested false with isRealName 1
    // gives false.
    fun isRealNameAuthed(): Boolean = realnameAuth?.isRealName ?: (isRealName == 1)
}
