/*
 * Passes an ad policy only when showAd equals true; anything else fails.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private val chatListShowAdFilter: (AdSwitchPolicyItem) -> Boolean = { it.showAd == true }
