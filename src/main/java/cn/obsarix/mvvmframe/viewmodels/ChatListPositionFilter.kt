/*
 * Accepts an ad policy only when its normalized position code contains non-whitespace characters.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private val chatListPositionFilter: (AdSwitchPolicyItem) -> Boolean =
    { !it.normalizedPositionCode.isBlank() }

internal fun AdSwitchPolicyItem.hasPolicyProvider(): Boolean = chatListPositionFilter(this)
