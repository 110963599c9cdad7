package cn.obsarix.mvvmframe.bean.ad

import com.google.gson.annotations.SerializedName

import java.util.Locale


/**
 * 广告开关配置实体类
 *
 *
 * @Description
 * id                           主键ID
 * scene                        场景码
 * scene_name                   场景名称
 * show_ad                      是否开启广告
 * carousel_enabled             是否开启轮播
 * carousel_interval_seconds    轮播间隔(秒)
 * display_type                 广告展示类型
 * position_code                广告位置码
 * position_zone                位置区域ID
 * position_zone_name           位置区域名称
 * position_kind                位置类型
 * position_param               位置参数(多个用逗号分隔)
 * param_width                  参数宽度
 * param_height                 参数高度
 */
data class AdSwitchPolicyItem(
    @SerializedName(value = "id")  // 主键ID
    val id: Int = 0,
    @SerializedName(value = "scene")  // 场景码
    val scene: String = "",
    @SerializedName(value = "scene_name")  // 场景名称
    val sceneName: String = "",
    @SerializedName(value = "show_ad")  // 是否开启广告
    val showAd: Boolean = false,
    @SerializedName(value = "carousel_enabled")  // 是否开启轮播
    val carouselEnabled: Boolean = false,
    @SerializedName(value = "carousel_interval_seconds")  // 轮播间隔(秒)
    val carouselIntervalSeconds: Int = 5,
    @SerializedName(value = "display_type")  // 广告展示类型
    val displayType: String = "",
    @SerializedName(value = "position_code")  // 广告位置码
    val positionCode: String = "",
    @SerializedName(value = "position_zone")  // 位置区域ID
    val positionZone: Int = 0,
    @SerializedName(value = "position_zone_name")  // 位置区域名称
    val positionZoneName: String = "",
    @SerializedName(value = "position_kind")  // 位置类型
    val positionKind: Int = 0,
    @SerializedName(value = "position_param")  // 位置参数(多个用逗号分隔)
    val positionParam: String = "",
    @SerializedName(value = "param_width")  // 参数宽度
    val paramWidth: Int? = null,
    @SerializedName(value = "param_height")  // 参数高度
    val paramHeight: Int? = null,
) {
    /**
     * 标准化广告类型（转小写）
     */
    val normalizedAdType: String get() = normalizedDisplayType

    /**
     * Returns showAd exactly; no other field affects whether the policy counts as enabled.
     */
    val enabled: Boolean get() = showAd

    /**
     * 标准化展示类型（去除首尾空白并转小写）
     */
    val normalizedDisplayType: String get() = displayType.trim().lowercase(Locale.US)

    /**
     * 获取标准化位置代码
     */
    val normalizedPositionCode: String get() = positionCode.trim()

    /**
     * 解析位置参数（解析为正整数列表）
     */
    val parsedPositionParams: List<Int> get() {
        // Entries that are blank, non-numeric or not above zero are dropped, then duplicates removed and sorted;
        // "3, a,0,-1,5" gives [3, 5], and an empty positionParam gives an empty list.
        return positionParam.split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }
            .distinct()
            .sorted()
    }

    /**
     * 获取安全的轮播间隔时间（秒），限制在 1 到 86400 之间
     */
    val safeCarouselIntervalSeconds: Int get() {
        // Out-of-range intervals are clamped, not rejected: 0 or a negative value becomes 1, and
        // anything above 86400 (one day in seconds) becomes 86400. The default of 5 passes through
        // unchanged.
        return carouselIntervalSeconds.coerceIn(1, 86400)
    }

    /**
     * 位置类型是否为 2
     */
    fun isListInsertion(): Boolean = positionKind == 2
}
