package cn.obsarix.comlib.widgets.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ui.tab.BaseTabItem

/**
 * 底部导航：等分排列的标签，同一时刻只有一个选中
 */
class TabBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val tabs = mutableListOf<BaseTabItem>()
    private var onTabSelected: ((Int) -> Unit)? = null

    /** 当前选中的位置，未选中时为 -1 */
    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun addTab(tab: BaseTabItem): TabBottomNavigation {
        val index = tabs.size
        tabs.add(tab)
        val view = tab.getView()
        view.setOnClickListener { select(index) }
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return this
    }

    fun getTab(index: Int): BaseTabItem = tabs[index]

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        onTabSelected = listener
    }

    /**
     * 选中某个标签并通知监听；重复选中当前标签不再通知
     */
    fun select(index: Int) {
        if (index !in tabs.indices || index == selectedIndex) return
        tabs.getOrNull(selectedIndex)?.updateSelected(false)
        selectedIndex = index
        tabs[index].updateSelected(true)
        onTabSelected?.invoke(index)
    }
}
