/*
 * Turns an ad policy item into a runtime placement by passing its fields in constructor order. It
 * takes the normalized position code and the safe carousel interval instead of their raw values.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import ad.placement.AdRuntimePlacement

private object PlacementMapper: (AdSwitchPolicyItem) -> AdRuntimePlacement{

    override fun invoke(p1: AdSwitchPolicyItem): AdRuntimePlacement {
        // non-positive sizes are treated as unset
        return AdRuntimePlacement(
            p1.id,
            p1.scene,
            p1.displayType,
            p1.normalizedPositionCode,
            p1.positionZone,
            p1.positionKind,
            p1.positionParam,
            p1.paramWidth?.takeIf{ it -> it > 0},
            p1.paramHeight?.takeIf { it > 0 },
            p1.carouselEnabled,
            p1.safeCarouselIntervalSeconds
        )
    }

}
