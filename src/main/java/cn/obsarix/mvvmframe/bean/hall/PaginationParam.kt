package cn.obsarix.mvvmframe.bean.hall

/**
 * 分页请求参数
 */
data class PaginationParam(
    val pageNum: Int = 1,
    val pageSize: Int = 20
)
