package ad.placement

/**
 * 按 slotId 查询广告位配置
 */
interface SlotConfigStore {
    fun getSlotConfig(slotId: String): AdPlacementConfig?
}
