/*
 * Accepts an ad policy only when its normalized position code is not blank.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private val systemNotifyPositionFilter: (AdSwitchPolicyItem) -> Boolean =
    { !it.normalizedPositionCode.isBlank() }
