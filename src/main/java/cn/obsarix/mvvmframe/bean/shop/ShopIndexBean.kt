package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺首页完整数据
 */
data class ShopIndexBean(
    @SerializedName("basic_info", alternate = ["basicInfo"]) val basicInfo: ShopBasicInfo = ShopBasicInfo(),
    @SerializedName("data_center", alternate = ["dataCenter"]) val dataCenter: List<DataCenterItem> = emptyList(),
    @SerializedName("prop_center", alternate = ["propCenter"]) val propCenter: List<PropCenterItem> = emptyList(),
    @SerializedName("feature_list", alternate = ["featureList"]) val featureList: List<FeatureItem> = emptyList(),
    @SerializedName("notice_list", alternate = ["noticeList"]) val noticeList: List<NoticeItem> = emptyList()
)
