package ad.placement

/**
 * 运行时广告 placement：描述在列表中哪些位置、以何种形式插入广告。
 */
data class AdRuntimePlacement(
    val policyId: Int,
    val scene: String,
    val displayType: String,
    val positionCode: String,
    val positionZone: Int,
    val positionKind: Int,
    /** 逗号分隔的 position_id 列表；可能空 / 单值 / 多值 */
    val positionParam: String,
    val widthDp: Int? = null,
    val heightDp: Int? = null,
    val carouselEnabled: Boolean = false,
    val carouselIntervalSeconds: Int = 5,
    val provider: String = "pangle",
) {
    /** 解析后的正整数 position_id 列表（去重、升序）；无法解析的项忽略 */
    val positionParamIds: List<Int> get() = positionParam
        .split(",")
        .mapNotNull { it.trim().toIntOrNull() }
        .filter { it > 0 }
        .distinct()
        .sorted()

    /** 规范化 displayType（去空格 + 小写） */
    val normalizedDisplayType: String get() = displayType.trim().lowercase()

    /** 规范化 positionCode */
    val trimmedPositionCode: String get() = positionCode.trim()

    /** 限制轮播间隔到 1~86400 秒区间 */
    fun clampedCarouselIntervalSeconds(): Int = carouselIntervalSeconds.coerceIn(1, 86400)
}
