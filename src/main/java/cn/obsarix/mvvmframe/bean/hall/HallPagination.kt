package cn.obsarix.mvvmframe.bean.hall

/**
 * 分页信息
 */
data class HallPagination(
    val total: Int,
    val pageNum: Int,
    val pageSize: Int
)
