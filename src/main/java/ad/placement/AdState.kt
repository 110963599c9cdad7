package ad.placement

/**
 * 广告位的渲染状态。
 */
sealed class AdState {
    /** 不展示任何视图。 */
    object Hidden : AdState()
    /** 展示占位文案。 */
    object Placeholder : AdState()
    /** 交给广告 Provider 渲染实际广告内容。 */
    data class Provider(
        val provider: String,
        val adType: String,
        val location: String
    ) : AdState()
}
