package cn.obsarix.mvvmframe.bean.home

// 请求参数数据类
data class RecommendTaskParams(
    val page: Int = 1,
    val pageSize: Int = 20
)
