package cn.obsarix.mvvmframe.viewmodels

/**
 * 搜索界面状态
 */
sealed class SearchState {
    /** 显示搜索历史 */
    object History : SearchState()

    /** 正在搜索 */
    object Searching : SearchState()

    /** 显示搜索结果 */
    object Result : SearchState()

    /** 空状态 */
    object Empty : SearchState()
}
