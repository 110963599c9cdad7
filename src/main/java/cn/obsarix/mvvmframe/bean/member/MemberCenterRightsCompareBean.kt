package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员权益对比
 */
data class MemberCenterRightsCompareBean(
    @SerializedName(value = "rightsId", alternate = ["rights_id"])
    val rightsId: Int = 0,
    @SerializedName(value = "rightsName", alternate = ["rights_name"])
    val rightsName: String = "",
    @SerializedName(value = "rightsUnit", alternate = ["rights_unit"])
    val rightsUnit: String = "",
    @SerializedName(value = "memberRightsConfig", alternate = ["member_rights_config"])
    val memberRightsConfig: List<MemberCenterRightsConfigBean> = emptyList(),
)
