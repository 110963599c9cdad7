/*
 * Shows a tab made of an icon, a title and a badge, styled from the Builder's icons and colors.
 * Builder fixes the layout to LoadStatus.tabItemLayout, and build wraps the Builder in a
 * TabItemView. getView then inflates the layout and calls bindViews, which finds the three
 * children, sets the title and applies the unselected style. Until that binding happens,
 * updateSelected and setBadgeCount leave every view untouched because the fields are still null.
 */
package ui.tab

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.comlib.LoadStatus
import cn.obsarix.comlib.R

/**
 * 一个底部图片加标签的item
 */
class TabItemView : BaseTabItem {

    var icon: ImageView? = null
    var title: TextView? = null
    var badge: TextView? = null

    constructor(build: Builder) : super(build)

    override fun bindViews() {
        icon = findRequiredView(R.id.ivTabIcon, "ivTabIcon") as ImageView
        title = findRequiredView(R.id.tvTabText, "tvTabText") as TextView
        badge = findRequiredView(R.id.tvTabBadge, "tvTabBadge") as TextView
        // The cast holds because the only constructor takes a Builder.
        title?.text = (getConfig() as Builder).getText()
        applyStyle(false)
    }

    override fun updateSelected(selected: Boolean) {
        applyStyle(selected)
    }

    fun setBadgeCount(count: Int) {
        val badgeView = badge ?: return
        // A count of zero or below hides the badge and clears its text.
        if (count <= 0) {
            badgeView.visibility = View.GONE
            badgeView.text = ""
            return
        }

        badgeView.visibility = View.VISIBLE
        // The display is capped: a count of 150 shows 99+, and 42 shows 42.
        badgeView.text = if (count > 99) "99+" else count.toString()
    }

    fun applyStyle(selected: Boolean) {
        // The selected flag picks one icon and color pair, and nothing else in the views changes.
        val config = getConfig() as Builder
        if (selected) {
            icon?.setImageResource(config.getSelectedIcon())
            title?.setTextColor(config.getSelectedColor())
        } else {
            icon?.setImageResource(config.getNormalIcon())
            title?.setTextColor(config.getNormalColor())
        }
    }

    class Builder(context: Context): BaseTabItem.Config(context, LoadStatus.tabItemLayout) {
        private var normalIcon: Int = 0
        private var selectedIcon: Int = 0
        private var text: String = ""
        /**
         * The packed color literals are Long values that exceed Int.MAX_VALUE, so toInt keeps the
         * same bits as an Int.
         */
        private var normalColor = 0xFF999999.toInt()
        private var selectedColor = 0xFF1890FF.toInt()

        fun setNormalIcon(normalIcon: Int): Builder {
            this.normalIcon = normalIcon
            return this
        }

        fun setSelectedIcon(selectedIcon: Int): Builder {
            this.selectedIcon = selectedIcon
            return this
        }

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setNormalColor(normalColor: Int): Builder {
            this.normalColor = normalColor
            return this
        }

        fun setSelectedColor(selectedColor: Int): Builder {
            this.selectedColor = selectedColor
            return this
        }

        fun getNormalIcon() = normalIcon

        fun getSelectedIcon() = selectedIcon

        fun getText() = text

        fun getNormalColor() = normalColor

        fun getSelectedColor() = selectedColor

        fun build(): BaseTabItem {
            return TabItemView(this)
        }
    }
}
