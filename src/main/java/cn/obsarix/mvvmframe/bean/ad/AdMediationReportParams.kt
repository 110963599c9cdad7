package cn.obsarix.mvvmframe.bean.ad

import com.google.gson.annotations.SerializedName

/**
 * 广告上报参数实体类
 *
 *
 * @Description
 * scene              场景码
 * position_code      广告位置码
 * position_zone      位置区域
 * platform           广告平台ID
 * ad_code            广告代码ID
 * step               步骤
 */
data class AdMediationReportParams(
    @SerializedName("scene")
    val scene: String,  // 场景码
    @SerializedName("position_code")
    val positionCode: String,  // 广告位置码
    @SerializedName("position_zone")
    val positionZone: Int,  // 位置区域
    @SerializedName("platform")
    val platform: Int,  // 广告平台ID
    @SerializedName("ad_code")
    val adCode: String,  // 广告代码ID
    @SerializedName("step")
    val step: Int  // 步骤
)
