package cn.obsarix.mvvmframe.bean.hall

/**
 * 任务大厅列表请求参数
 */
data class HallTaskListParams(
    val pagination: PaginationParam = PaginationParam(),
    val firstCateId: Int = 0,
    val secondCateId: Int = 0,
    val taskId: Int? = null,
    val taskName: String? = null,
    val itemName: String? = null
)
