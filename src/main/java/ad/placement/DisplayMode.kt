package ad.placement

/**
 * 广告位展示方式
 */
enum class DisplayMode {
    HIDE,
    PLACEHOLDER,
    PROVIDER
}
