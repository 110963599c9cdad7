/*
 * One recommended task entry, grouping shop info, ad item, app relation, task, tags, remaining
 * time and tool flags.
 */
package cn.obsarix.mvvmframe.bean.home

data class RecommendTaskBean(
    val merchantShopInfo: MerchantShopInfo,
    val adItem: AdItem,
    val adItemAppRelation: AdItemAppRelation,
    val adItemTask: AdItemTask,
    val tagList: List<String>,
    val leftTime: Int,
    val toolStatus: ToolStatus,
    val isLargeCard: Boolean = false // 是否为大卡片
)
