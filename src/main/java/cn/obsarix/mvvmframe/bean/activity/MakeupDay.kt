package cn.obsarix.mvvmframe.bean.activity

/**
 * 补签日
 */
data class MakeupDay(
    val date: String = "",
    val tasks: List<MakeupTask> = emptyList()
)
