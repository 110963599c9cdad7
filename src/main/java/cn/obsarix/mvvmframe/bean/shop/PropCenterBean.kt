package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 道具中心页数据
 */
data class PropCenterBean(
    @SerializedName("prop_center") val propCenter: List<PropSummary> = emptyList(),
    @SerializedName("prop_and_package_list") val propAndPackageList: List<PropWithPackages> = emptyList(),
    @SerializedName(value = "payTypeList", alternate = ["pay_type_list"]) val payTypeList: List<ShopRechargePayTypeBean> = emptyList(),
    @SerializedName("rule") val rule: String = "",
)
