package cn.obsarix.mvvmframe.bean.hall

import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean

/**
 * 任务大厅整体响应
 */
data class HallTaskListResponse(
    val pagination: HallPagination,
    val list: List<RecommendTaskBean>,
    val categoryTree: List<CategoryNode>,
    val searchParams: HallSearchParams?
)
