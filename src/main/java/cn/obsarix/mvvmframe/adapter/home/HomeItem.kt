/*
 * Closed set of row kinds for the home list: section headers, an activity banner, feed ads and
 * recommended task cards.
 */
package cn.obsarix.mvvmframe.adapter.home

import cn.obsarix.mvvmframe.bean.home.ActivityBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import ad.placement.AdRuntimePlacement

sealed class HomeItem {
    data class SectionHeaderItem(val title: String) : HomeItem()

    data class ActivityBannerItem(val activities: List<ActivityBean>) : HomeItem()

    /**
     * Pairs an ad placement with two int positions, mixedPosition and anchorTaskIndex.
     */
    data class FeedAdItem(
        val placement: AdRuntimePlacement,
        val mixedPosition: Int,
        val anchorTaskIndex: Int
    ) : HomeItem()

    data class RecommendTaskItem(
        val task: RecommendTaskBean,
        val isLargeCard: Boolean
    ) : HomeItem()
}
