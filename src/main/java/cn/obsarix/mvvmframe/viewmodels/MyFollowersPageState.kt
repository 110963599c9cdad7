/*
 * Holds the loaded followed-shop entries and a flag for whether more pages remain; the defaults
 * describe an empty list with nothing more to load.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean

data class MyFollowersPageState(
    val list: List<FollowedShopBean> = emptyList(),
    val hasMore: Boolean = false,
)
