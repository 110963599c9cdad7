package cn.obsarix.mvvmframe.bean.shop

/**
 * 收集字段
 */
data class CollectField(
    var fieldName: String = "",    // 字段名称
    var fieldHint: String = ""     // 提示内容
)
