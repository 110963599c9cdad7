/*
 * One page of recommended tasks, with the total count and paging fields.
 */
package cn.obsarix.mvvmframe.bean.home

data class RecommendTaskListResponse(
    val list: List<RecommendTaskBean>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val totalPage: Int
)
