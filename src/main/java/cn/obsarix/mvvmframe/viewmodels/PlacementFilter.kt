/*
 * Keeps only ad policy items whose normalized display type is exactly feed, banner, own_banner or
 * own_task.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private object PlacementFilter: (AdSwitchPolicyItem) -> Boolean{

    override fun invoke(p1: AdSwitchPolicyItem): Boolean {
        return  p1.normalizedDisplayType == "feed" || p1.normalizedDisplayType == "banner" || p1.normalizedDisplayType == "own_banner" || p1.normalizedDisplayType == "own_task"
    }

}
