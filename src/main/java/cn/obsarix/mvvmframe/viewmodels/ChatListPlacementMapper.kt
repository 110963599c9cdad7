/*
 * Converts an ad switch policy into a runtime placement by copying its id, scene, display type,
 * position and carousel fields into one object.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import ad.placement.AdRuntimePlacement

/**
 * Width and height become null unless positive, so a width of 0 or -5 maps to null. The position
 * code uses the normalized form, and the carousel interval uses the safe variant.
 */
private val chatListPlacementMapper: (AdSwitchPolicyItem) -> AdRuntimePlacement = { policy ->
    AdRuntimePlacement(
        policyId = policy.id,
        scene = policy.scene,
        displayType = policy.displayType,
        positionCode = policy.normalizedPositionCode,
        positionZone = policy.positionZone,
        positionKind = policy.positionKind,
        positionParam = policy.positionParam,
        widthDp = policy.paramWidth?.takeIf { it > 0 },
        heightDp = policy.paramHeight?.takeIf { it > 0 },
        carouselEnabled = policy.carouselEnabled,
        carouselIntervalSeconds = policy.safeCarouselIntervalSeconds
    )
}

internal fun AdSwitchPolicyItem.toRuntimePlacement(): AdRuntimePlacement? = chatListPlacementMapper(this)
