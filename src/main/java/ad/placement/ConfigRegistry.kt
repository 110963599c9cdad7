/*
 * Holds one process-wide, in-memory table of ad slot settings keyed by slot id and serves it
 * through the SlotConfigStore lookup. The table starts with a fixed set of entries. registerConfig
 * can add or replace entries at runtime, and any later getSlotConfig call sees the change because
 * both read the same map. PlacementResolver uses this object as its default store.
 */
package ad.placement

object ConfigRegistry : SlotConfigStore {
    /**
     * Each key repeats the slotId of its value, so a lookup by slot id and a later registerConfig
     * for the same id reach the same entry. Every initial entry uses DisplayMode.PROVIDER, but
     * only the first four have enabled = true; the rest resolve to hidden until they are replaced
     * by an enabled config. Only task_detail_below_shop passes banner express width and height
     * (300 by 75). mutableMapOf keeps insertion order.
     */
    private val CONFIGS = mutableMapOf(
        "home_recommend_feed_slot_4" to AdPlacementConfig(
            slotId = "home_recommend_feed_slot_4",
            enabled = true,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "hall_task_list_slot_4" to AdPlacementConfig(
            slotId = "hall_task_list_slot_4",
            enabled = true,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "task_detail_below_shop" to AdPlacementConfig(
            slotId = "task_detail_below_shop",
            enabled = true,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID",
            bannerExpressWidthDp = 300,
            bannerExpressHeightDp = 75
        ),
        "message_system_notify_bottom" to AdPlacementConfig(
            slotId = "message_system_notify_bottom",
            enabled = true,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "message_chat_list_bottom" to AdPlacementConfig(
            slotId = "message_chat_list_bottom",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "activity_below_reward_progress" to AdPlacementConfig(
            slotId = "activity_below_reward_progress",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_feature_area_top" to AdPlacementConfig(
            slotId = "mine_feature_area_top",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_page_bottom" to AdPlacementConfig(
            slotId = "mine_page_bottom",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_account_settings_bottom" to AdPlacementConfig(
            slotId = "mine_account_settings_bottom",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_order_list_below_second" to AdPlacementConfig(
            slotId = "mine_order_list_below_second",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_withdraw_below_custom_amount" to AdPlacementConfig(
            slotId = "mine_withdraw_below_custom_amount",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_withdraw_record_bottom" to AdPlacementConfig(
            slotId = "mine_withdraw_record_bottom",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_withdraw_record_center" to AdPlacementConfig(
            slotId = "mine_withdraw_record_center",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_withdraw_record_list_slot_3" to AdPlacementConfig(
            slotId = "mine_withdraw_record_list_slot_3",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "mine_following_below_first" to AdPlacementConfig(
            slotId = "mine_following_below_first",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "feed",
            location = "YOUR_PANGLE_CODE_ID"
        ),
        "merchant_shop_home_below_data_center" to AdPlacementConfig(
            slotId = "merchant_shop_home_below_data_center",
            enabled = false,
            mode = DisplayMode.PROVIDER,
            provider = "pangle",
            adType = "banner",
            location = "YOUR_PANGLE_CODE_ID"
        )
    )

    /**
     * Returns null for any slot id not in the map. The match is exact and case-sensitive, so
     * "home_recommend_feed_slot_4 " with a trailing space misses. A null here makes
     * PlacementResolver return AdState.Hidden.
     */
    override fun getSlotConfig(slotId: String): AdPlacementConfig? = CONFIGS[slotId]

    /**
     * Keys the entry by config.slotId, so a config whose slotId already exists replaces the old
     * one. For example, registering an enabled copy of mine_page_bottom makes that slot resolve to
     * a provider state on its next lookup. A new slotId adds an entry.
     */
    fun registerConfig(config: AdPlacementConfig) {
        CONFIGS[config.slotId] = config
    }
}
