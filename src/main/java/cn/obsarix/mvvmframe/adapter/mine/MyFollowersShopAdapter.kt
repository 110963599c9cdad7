/*
 * Binds each followed-shop card in four parts: the shop header, a horizontal category strip,
 * reward totals, and a task list filtered by the chosen category. convert hands each card to
 * bindShop. bindShop resolves the selected tab from selectedCategoryIds, then fills the strip,
 * stats and tasks with that same index. A tab click rebinds the stats and tasks of that card in
 * place and records the tab, so later rebinds restore it. Click callbacks live in fields set
 * through the setters and are read only when a click happens, so they can be set after rows are
 * bound.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean
import cn.obsarix.mvvmframe.bean.mine.ShopCategoryBean
import cn.obsarix.mvvmframe.bean.mine.ShopTaskBean
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersShopBinding
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersTaskBinding
import app.ui.GlideConfig
import app.ui.loadImage
import java.util.Locale

class MyFollowersShopAdapter :
    BaseSingleItemAdapter<FollowedShopBean>(R.layout.item_my_followers_shop) {
    /**
     * These listeners are read at click time, not at bind time, so setting one later still affects
     * rows already bound; a null listener makes the click do nothing.
     */
    private var shopClickListener: ((FollowedShopBean) -> Unit)? = null
    private var followClickListener: ((FollowedShopBean) -> Unit)? = null
    /**
     * Fired after a tab click with the shop and the tapped category's id, and only when that id is
     * non-null.
     */
    var categoryChangeListener: ((FollowedShopBean, Int) -> Unit)? = null
        private set
    private var taskClickListener: ((ShopTaskBean, FollowedShopBean) -> Unit)? = null
    /**
     * Maps item.shopId to the selected tab position (an index into categories()), not to a
     * category id; it lives as long as the adapter, so a card's tab survives recycling, and items
     * sharing a shopId share one selection.
     */
    private val selectedCategoryIds = mutableMapOf<Any, Int>()

    override fun convert(
        holder: BindingViewHolder,
        item: FollowedShopBean,
        position: Int,
    ) {
        val bd = holder.getTypedBinding<ItemMyFollowersShopBinding>()
        bindShop(bd, item)
    }

    internal fun bindShop(
        bd: ItemMyFollowersShopBinding,
        item: FollowedShopBean,
    ) {
        val context = bd.root.context
        bd.ivAvatar.loadImage(item.shopAvatar, GlideConfig(isCircle = true))
        bd.tvShopName.text = item.shopName
        bd.tvShopCode.text = context.getString(R.string.shop_code_format, item.shopCode)
        bd.tvFollowTime.text = context.getString(R.string.follow_time_format, item.followTime)
        bd.btnShopEntry.setOnClickListener { shopClickListener?.invoke(item) }
        bd.ivAvatar.setOnClickListener { followClickListener?.invoke(item) }
        bd.btnFollow.setOnClickListener { followClickListener?.invoke(item) }

        val categories = item.categories()
        // The stored index is clamped because the category list can change between binds: a stored
        // 4 with 3 categories becomes 2, and with no categories the range is 0..0, so getOrNull
        // yields null and stats and tasks are bound with a null id. With no stored entry, the
        // first tab is used.
        val categoryIndex =
            selectedCategoryIds[item.shopId]?.coerceIn(
                0,
                maxOf(categories.size - 1, 0),
            ) ?: 0
        bindCategories(bd, item, categories, categoryIndex)
        val currentCategory = categories.getOrNull(categoryIndex)
        val currentCategoryId = currentCategory?.categoryId
        bindRewardStats(bd, item, currentCategoryId)
        bindTasks(bd, item, currentCategoryId)
    }

    private fun bindRewardStats(
        bd: ItemMyFollowersShopBinding,
        item: FollowedShopBean,
        categoryId: Int?,
    ) {
        // categoryId may be null, and the three amounts are whatever rewardStatsByCategory returns
        // for it.
        val stats = item.rewardStatsByCategory(categoryId)
        bd.tvTotalReward.text = stats.totalReward.formatMoney()
        bd.tvEarnedAmount.text = stats.earnedAmount.formatMoney()
        bd.tvUnearnedAmount.text = stats.unearnedAmount.formatMoney()
    }

    private fun bindCategories(
        bd: ItemMyFollowersShopBinding,
        item: FollowedShopBean,
        categories: List<ShopCategoryBean>,
        position: Int,
    ) {
        // An empty list only hides the strip; bindShop still binds stats and tasks afterwards.
        if (categories.isEmpty()) {
            bd.rvCategories.isVisible = false
            return
        }
        bd.rvCategories.isVisible = true
        // The layout manager is set once per RecyclerView, so a recycled card keeps its existing
        // one instead of getting a fresh one on every bind.
        if (bd.rvCategories.layoutManager == null) {
            bd.rvCategories.layoutManager = LinearLayoutManager(bd.root.context, LinearLayoutManager.HORIZONTAL, false)
            bd.rvCategories.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        // Reuses the nested adapter already attached to this recycled view, creating and attaching
        // one only the first time.
        val adapter =
            bd.rvCategories.adapter as? MyFollowersCategoryAdapter ?: MyFollowersCategoryAdapter().also {
                bd.rvCategories.adapter = it
            }
        adapter.setData(categories, position)
        // The listener is replaced on every bind, so it always captures the item and category list
        // of the current bind rather than those of an earlier row that used this view.
        adapter.setOnItemClickListener { _, _, newPosition ->
            adapter.setSelectedPosition(newPosition)
            // The choice is recorded before rebinding, so a later convert of this shop restores
            // the same tab.
            selectedCategoryIds[item.shopId] = newPosition
            bd.rvCategories.scrollToCategory(newPosition, categories.size)
            val categoryId = categories.getOrNull(newPosition)?.categoryId
            // Stats and tasks are refreshed directly on this binding, without going through the
            // outer adapter.
            bindRewardStats(bd, item, categoryId)
            bindTasks(bd, item, categoryId)
            if (categoryId != null) {
                categoryChangeListener?.invoke(item, categoryId)
            }
        }
    }

    private fun bindTasks(
        bd: ItemMyFollowersShopBinding,
        item: FollowedShopBean,
        categoryId: Int?,
    ) {
        // Task rows are rebuilt from scratch on every bind, so the container only ever holds the
        // current category's tasks.
        bd.llTasks.removeAllViews()
        val inflater = LayoutInflater.from(bd.root.context)
        item.tasksByCategory(categoryId).forEachIndexed { index, task ->
            val taskBinding = ItemMyFollowersTaskBinding.inflate(inflater, bd.llTasks, false)
            taskBinding.tvTaskName.text = task.taskName
            taskBinding.tvRewardAmount.text = task.rewardAmount.formatMoney()
            taskBinding.tvRemainQuantity.text = bd.root.context.getString(R.string.task_remain_quantity, task.remainTotalQuantity.toString())
            // Every row except the first shows a divider above it.
            taskBinding.divider.isVisible = index != 0
            bindTaskType(taskBinding, task)
            bindTaskStatus(taskBinding, task, bd.root.context)
            bindTaskButton(taskBinding, task)
            taskBinding.tvAction.setOnClickListener {
                // Clicks are forwarded only when isButtonEnabled is true, and bindTaskButton also
                // sets the view's enabled state from that flag.
                if (task.isButtonEnabled) {
                    taskClickListener?.invoke(task, item)
                }
            }
            bd.llTasks.addView(taskBinding.root)
        }
    }

    private fun bindTaskStatus(
        binding: ItemMyFollowersTaskBinding,
        task: ShopTaskBean,
        context: android.content.Context,
    ) {
        val statusText = task.statusLabel
        binding.tvStatus.text = statusText
        // Branches are checked top down on substrings of statusLabel. A label containing 已领取 gets
        // the completed style, because that branch comes before the one for 领取, which it also
        // contains. Labels matching nothing get the default style.
        val (backgroundRes, textColor) =
            when {
                statusText.contains("进行") || statusText.contains("开始") ->
                    R.drawable.bg_status_in_progress to context.getColor(R.color.status_in_progress)

                statusText.contains("审核") || statusText.contains("仲裁") ->
                    R.drawable.bg_status_reviewing to context.getColor(R.color.status_reviewing)

                statusText.contains("完成") || statusText.contains("已领取") ->
                    R.drawable.bg_status_completed to context.getColor(R.color.status_completed)

                statusText.contains("领取") ->
                    R.drawable.bg_status_claimable to context.getColor(R.color.status_claimable)

                statusText.contains("失败") || statusText.contains("超时") ->
                    R.drawable.bg_status_failed to context.getColor(R.color.status_failed)

                else ->
                    R.drawable.bg_status_default to context.getColor(R.color.status_default)
            }
        binding.tvStatus.setBackgroundResource(backgroundRes)
        binding.tvStatus.setTextColor(textColor)
    }

    private fun bindTaskType(
        binding: ItemMyFollowersTaskBinding,
        task: ShopTaskBean,
    ) {
        binding.tvTaskType.text = task.resolvedTaskTypeLabel()
        val (backgroundRes, textColor) =
            when (task.taskType) {
                1 -> R.drawable.bg_task_type_first to binding.root.context.getColor(R.color.status_in_progress)
                2 -> R.drawable.bg_task_type_second to binding.root.context.getColor(R.color.task_type_second)
                3 -> R.drawable.bg_task_type_third to binding.root.context.getColor(R.color.task_type_third)
                else -> R.drawable.bg_status_default to binding.root.context.getColor(R.color.status_default)
            }
        binding.tvTaskType.setBackgroundResource(backgroundRes)
        binding.tvTaskType.setTextColor(textColor)
    }

    private fun bindTaskButton(
        binding: ItemMyFollowersTaskBinding,
        task: ShopTaskBean,
    ) {
        val text = task.resolvedButtonText()
        val actionType = task.resolvedButtonActionType()
        val enabled = task.isButtonEnabled
        // A blank text hides the action and returns early, leaving the previous text and
        // background on the hidden view.
        binding.tvAction.isVisible = !text.isBlank()
        if (text.isBlank()) {
            return
        }
        binding.tvAction.text = text
        binding.tvAction.isEnabled = enabled
        // A disabled action stays visible but dimmed to 70% opacity.
        binding.tvAction.alpha = if (enabled) 1f else 0.7f
        binding.tvAction.setBackgroundResource(
            when {
                // Order matters here. A disabled action, or a finished action type, always gets
                // the inactive background even if its type is "claim". The claim style also
                // applies when only the text contains 领取. Every remaining case gets the start
                // background.
                !enabled || actionType in arrayOf("claimed", "completed", "failed", "expired") -> R.drawable.bg_task_action_inactive
                actionType == "urge_audit" -> R.drawable.bg_task_action_urge
                actionType == "view" -> R.drawable.bg_task_action_inactive
                actionType == "claim" || text.contains("领取") -> R.drawable.bg_task_action_claim
                actionType in arrayOf("start", "continue", "retry") || text.contains("继续") -> R.drawable.bg_task_action_start
                text.contains("开始") -> R.drawable.bg_task_action_start
                else -> R.drawable.bg_task_action_start
            },
        )
    }

    // Scrolls the category strip by a fixed step so the neighbour of the selected tab becomes visible.
    private fun RecyclerView.scrollToCategory(
        position: Int,
        total: Int,
    ) {
        // Nothing scrolls for strips of one tab, for a layout manager other than
        // LinearLayoutManager, or when no item is laid out yet.
        if (total <= 1) return
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return

        // A hint exists when the neighbour of the tapped tab is off screen. With first=2 and
        // last=5, tapping 2 gives 1 < 2, so the strip scrolls left; with 8 tabs, tapping 5 gives 6
        // > 5, so it scrolls right. When both are true, left wins.
        val hasLeftHint = position > 0 && position - 1 < first
        val hasRightHint = position < total - 1 && position + 1 > last
        if (!hasLeftHint && !hasRightHint) return

        // 56dp converted to pixels: at density 3.0 this is 168px.
        val distance = (56 * resources.displayMetrics.density).toInt()
        val dx = when {
            hasLeftHint -> -distance
            hasRightHint -> distance
            else -> return
        }
        smoothScrollBy(dx, 0)
    }

    /**
     * Locale.CHINA keeps a dot as the decimal separator whatever the device locale, so 12.5
     * becomes "¥12.50".
     */
    private fun Double.formatMoney(): String = String.format(Locale.CHINA, "¥%.2f", this)

    fun setShopClickListener(listener: ((FollowedShopBean) -> Unit)?) {
        shopClickListener = listener
    }

    fun setFollowClickListener(listener: ((FollowedShopBean) -> Unit)?) {
        followClickListener = listener
    }

    fun setTaskClickListener(listener: ((ShopTaskBean, FollowedShopBean) -> Unit)?) {
        taskClickListener = listener
    }
}
