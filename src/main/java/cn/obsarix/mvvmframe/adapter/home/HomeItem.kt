package cn.obsarix.mvvmframe.adapter.home

import cn.obsarix.mvvmframe.bean.home.ActivityBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import ad.placement.AdRuntimePlacement

/**
 * Sealed, so a when over row kinds is exhaustive. The data classes compare by value, field by
 * field.
 */
sealed class HomeItem {
    data class SectionHeader(val title: String) : HomeItem()

    data class ActivityBanner(val activities: List<ActivityBean>) : HomeItem()

    data class FeedAd(
        val placement: AdRuntimePlacement,
        val mixedPosition: Int,
        val anchorTaskIndex: Int
    ) : HomeItem()

    data class RecommendTask(
        val task: RecommendTaskBean,
        val isLargeCard: Boolean
    ) : HomeItem()
}
