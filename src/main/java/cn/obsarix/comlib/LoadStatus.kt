package cn.obsarix.comlib

/**
 * 加载状态页与底部标签的布局
 */
object LoadStatus {
    @JvmField
    val LOADING = R.layout.layout_loading

    @JvmField
    val EMPTY = R.layout.layout_empty

    @JvmField
    val ERROR = R.layout.layout_error

    val tabItemLayout = R.layout.layout_tab_item
}
