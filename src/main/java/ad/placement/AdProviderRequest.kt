/*
 * Carries one ad request's slot, type, location, optional dp size, zone, scene codes and optional
 * listener.
 */
package ad.placement

data class AdProviderRequest(
    val slotId: String,
    val adType: String,
    val location: String,
    val widthDp: Int?,
    val heightDp: Int?,
    val positionZone: Int,
    val sceneCode: String,
    val scene: AdScene,
    val eventListener: AdListener?
)
