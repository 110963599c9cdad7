package ad.placement

/**
 * 广告位策略：决定某个广告位展示什么
 */
interface AdStrategy {
    fun resolve(slotId: String, scene: AdScene): AdState
}
