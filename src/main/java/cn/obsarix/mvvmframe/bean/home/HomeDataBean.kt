package cn.obsarix.mvvmframe.bean.home

/**
 * 首页数据响应格式模型
 */
data class HomeDataBean(
    val activities: List<ActivityBean>,
    val recommendTasks: List<RecommendTaskBean>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val totalPage: Int
)
