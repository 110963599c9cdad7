/*
 * Carries a request to change account details, serialized by Gson under snake_case keys; type says
 * which change is meant, and every other field is nullable with a null default, so callers set
 * only what that change needs.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 更新账号信息参数
 */
data class UpdateAccountParams(
    @SerializedName("type")
    val type: Int,
    @SerializedName("mobile_middle_4")
    val mobileMiddle4: String? = null,
    @SerializedName("new_mobile")
    val newMobile: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("notify_push_enabled")
    val notifyPushEnabled: Int? = null,
    @SerializedName("personal_recommend_enabled")
    val personalRecommendEnabled: Int? = null,
) {
    /**
     * Codes for type, 1 to 4, each naming one kind of account change.
     */
    companion object {
        const val TYPE_CHANGE_MOBILE = 1
        const val TYPE_UPDATE_AVATAR = 2
        const val TYPE_UPDATE_NICKNAME = 3
        const val TYPE_UPDATE_SWITCH = 4
    }
}
