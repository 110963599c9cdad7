/*
 * Describes a purchasable membership plan as Gson reads it, mapping snake_case keys such as
 * level_num and saving_info onto fields.
 */
package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * Price is kept as text while amount is a Double, and each field accepts only its one JSON key.
 */
data class MemberPlanBean(
    @SerializedName("level_num")
    val levelNum: Int = 0,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slogan")
    val slogan: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("period")
    val period: String = "",
    @SerializedName("saving_info")
    val savingInfo: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
)
