/*
 * Passes an ad policy only when showAd equals true.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem

private val systemNotifyShowAdFilter: (AdSwitchPolicyItem) -> Boolean = { it.showAd == true }
