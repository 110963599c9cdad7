package cn.obsarix.mvvmframe.bean.hall

/**
 * 查询参数信息
 */
data class HallSearchParams(
    val firstCateId: Int?,
    val secondCateId: Int?,
    val taskId: Int?,
    val taskName: String?,
    val pageNum: Int,
    val pageSize: Int
)
