package cn.obsarix.mvvmframe.bean.home

/**
 * 广告任务对象
 */
data class AdItem(
    val itemId: Int,
    val itemTitle: String,
    val rewardAmount: String,
    val rewardType: Int,
    val rewardTypeName: String,
    val businessCategoryId: Int,
    val businessCategoryName: String
)
