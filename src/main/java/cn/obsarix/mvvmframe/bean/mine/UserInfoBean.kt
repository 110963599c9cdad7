/*
 * Holds a user's profile read by Gson; every field has a default, so keys absent from the JSON
 * leave empty strings, zeros or freshly built nested objects.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * The yes/no flags, such as isRealName and isHasShop, are Int, and inviterUsercode is the one
 * camelCase key.
 */
data class UserInfoBean(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("usercode")
    val usercode: String = "",
    @SerializedName("credit_score")
    val creditScore: Int = 0,
    @SerializedName("inviterUsercode")
    val inviterUsercode: String = "",
    @SerializedName("is_real_name")
    val isRealName: Int = 0,
    @SerializedName("is_has_shop")
    val isHasShop: Int = 0,
    @SerializedName("info_card")
    val infoCard: InfoCardBean = InfoCardBean(),
    @SerializedName("ach_level")
    val achLevel: Int = 0,
    @SerializedName("member_level")
    val memberLevel: Int = 0,
    @SerializedName("user_tags")
    val userTags: UserTagsBean = UserTagsBean(),
)
