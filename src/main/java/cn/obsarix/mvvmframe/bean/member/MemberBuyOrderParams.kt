package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员购买下单参数
 */
data class MemberBuyOrderParams(
    @SerializedName(value = "levelNum", alternate = ["level_num"])
    val levelNum: Int,
    @SerializedName(value = "payAmount", alternate = ["pay_amount"])
    val payAmount: String,
    @SerializedName(value = "payType", alternate = ["pay_type"])
    val payType: Int
)
