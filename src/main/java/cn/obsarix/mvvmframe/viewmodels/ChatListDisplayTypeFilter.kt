/*
 * Accepts an ad policy only when its normalized display type exactly equals feed, banner,
 * own_banner or own_task.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private val chatListDisplayTypeFilter: (AdSwitchPolicyItem) -> Boolean = {
    it.normalizedDisplayType == "feed" ||
            it.normalizedDisplayType == "banner" ||
            it.normalizedDisplayType == "own_banner" ||
            it.normalizedDisplayType == "own_task"
}

/**
 * Any other display type fails, and the comparison is case-sensitive.
 */
internal fun AdSwitchPolicyItem.hasRenderableProviderPayload(): Boolean = chatListDisplayTypeFilter(this)
