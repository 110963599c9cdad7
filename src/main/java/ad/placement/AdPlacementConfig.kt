package ad.placement

/**
 * 广告位入口配置
 * - mode 决定广告的展示方式。
 */
data class AdPlacementConfig(
    val slotId: String,
    val enabled: Boolean,
    val mode: DisplayMode,
    val provider: String = "",
    val adType: String = "",
    val location: String = "",
    val bannerExpressWidthPx: Int? = null,
    val bannerExpressHeightPx: Int? = null,
    val bannerExpressWidthDp: Int? = null,
    val bannerExpressHeightDp: Int? = null
)
