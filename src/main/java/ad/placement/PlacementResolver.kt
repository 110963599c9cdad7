/*
 * Turns a slot id into an AdState by reading its config. Missing or disabled slots are hidden;
 * otherwise the display mode picks the hidden, placeholder or provider state.
 */
package ad.placement

class PlacementResolver(
    private val configStore: SlotConfigStore = ConfigRegistry
) : AdStrategy {

    override fun resolve(slotId: String, scene: AdScene): AdState {
        val config = configStore.getSlotConfig(slotId) ?: return AdState.Hidden
        if (!config.enabled) return AdState.Hidden
        return when (config.mode) {
            DisplayMode.HIDE -> AdState.Hidden
            DisplayMode.PLACEHOLDER -> AdState.Placeholder
            DisplayMode.PROVIDER -> AdState.Provider(config.provider, config.adType, config.location)
        }
    }
}
