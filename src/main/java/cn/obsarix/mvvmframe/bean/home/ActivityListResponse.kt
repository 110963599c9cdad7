package cn.obsarix.mvvmframe.bean.home

/**
 * 活动列表响应格式模型
 */
data class ActivityListResponse(
    val activities: List<ActivityBean>,
    val total: Int
)
