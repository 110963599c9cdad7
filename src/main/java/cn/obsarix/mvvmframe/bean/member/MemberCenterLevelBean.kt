package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员中心数据中的会员级别对象。
 */
data class MemberCenterLevelBean(
    @SerializedName(value = "levelNum", alternate = ["level_num"])
    val levelNum: Int = 0,
    @SerializedName(value = "levelName", alternate = ["level_name"])
    val levelName: String = "",
    @SerializedName(value = "levelDesc", alternate = ["level_desc"])
    val levelDesc: String = "",
    @SerializedName("price")
    val price: Double = 0.0,
    @SerializedName(value = "priceDesc", alternate = ["price_desc"])
    val priceDesc: String = "",
    @SerializedName(value = "validDays", alternate = ["valid_days"])
    val validDays: Int = 0,
    @SerializedName(value = "validDaysDesc", alternate = ["valid_days_desc"])
    val validDaysDesc: String = "",
    @SerializedName(value = "isHasActivity", alternate = ["is_has_activity"])
    val isHasActivity: Boolean = false,
    @SerializedName("activity")
    val activity: MemberCenterActivityBean = MemberCenterActivityBean()
)
