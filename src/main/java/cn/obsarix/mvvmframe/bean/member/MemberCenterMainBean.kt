package cn.obsarix.mvvmframe.bean.member

import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean

import com.google.gson.annotations.SerializedName

/**
 * 会员中心完整数据。
 */
data class MemberCenterMainBean(
    @SerializedName(value = "memberList", alternate = ["member_list"])
    val memberList: List<MemberCenterLevelBean> = emptyList(),
    @SerializedName(value = "rightsCompareList", alternate = ["rights_compare_list"])
    val rightsCompareList: List<MemberCenterRightsCompareBean> = emptyList(),
    @SerializedName(value = "specialNotes", alternate = ["special_notes"])
    val specialNotes: List<String> = emptyList(),
    @SerializedName(value = "defaultLevelNum", alternate = ["default_level_num"])
    val defaultLevelNum: Int = 0,
    @SerializedName(value = "payTypeList", alternate = ["pay_type_list"])
    val payTypeList: List<ShopRechargePayTypeBean> = emptyList()
)
