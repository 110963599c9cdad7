/*
 * Binds order cards from a MyOrderCardBean: app icon and name from the first app relation, the
 * item title, a status chip, reward amounts, and a nested list of sub-tasks. The chip is styled
 * from a single chosen task, while the nested SubTaskRowAdapter shows all tasks. Sub-task clicks
 * go up through taskClickListener together with the card they belong to.
 */
package cn.obsarix.mvvmframe.adapter.mine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.MyOrderCardBean
import cn.obsarix.mvvmframe.bean.mine.MyOrderTaskItem
import cn.obsarix.mvvmframe.databinding.ItemMyOrderCardBinding
import app.ui.GlideConfig
import app.ui.loadImage

class MyOrderCardAdapter : BaseSingleItemAdapter<MyOrderCardBean>(R.layout.item_my_order_card) {
    var taskClickListener: ((MyOrderCardBean, MyOrderTaskItem) -> Unit)? = null

    override fun convert(
        holder: BindingViewHolder,
        item: MyOrderCardBean,
        position: Int,
    ) {
        val binding = holder.getTypedBinding<ItemMyOrderCardBinding>()
        val context = binding.root.context
        val relation = item.appRelationList.firstOrNull()
        // A missing relation or icon gives an empty URL, and the same placeholder drawable is then
        // used for both the loading and error states.
        val avatarUrl = runCatching { relation?.appIcon?.trim() }.getOrNull() ?: ""
        binding.ivAppIcon.loadImage(avatarUrl, GlideConfig(placeholder = R.drawable.ic_app_icon_placeholder, error = R.drawable.ic_app_icon_placeholder, cornerRadius = 8f))
        // Falls back to adItem.businessCategoryName when there is no relation or its appName is
        // null.
        binding.tvAppName.text = relation?.appName ?: item.adItem.businessCategoryName
        binding.tvItemTitle.text = item.adItem.itemTitle
        bindStatusLabel(binding, item)
        // The reward unit string is passed as the first format argument for both amounts.
        val totalText = context.getString(R.string.reward_unit)
        binding.tvTotalReward.text = context.getString(R.string.reward_amount_format, totalText, item.adItem.totalReward)
        binding.tvEarnedReward.text = context.getString(R.string.reward_amount_format, totalText, item.adItem.earnedReward)
        bindSubTasks(binding, item)
    }

    private fun bindStatusLabel(
        binding: ItemMyOrderCardBinding,
        item: MyOrderCardBean,
    ) {
        // Prefer the task that is currently running, otherwise show the first one.
        val currentTask = item.taskList.firstOrNull { it.execMainStatus == 1 } ?: item.taskList.firstOrNull()
        // An empty task list clears both the text and the background, so a recycled view shows no
        // stale chip.
        if (currentTask == null) {
            binding.tvStatus.text = ""
            binding.tvStatus.background = null
            return
        }
        val context = binding.root.context
        binding.tvStatus.text = currentTask.statusLabel
        val (backgroundRes, textColor) =
            when {
                currentTask.execMainStatus == 2 -> R.drawable.bg_status_completed to context.getColor(R.color.status_completed)
                currentTask.execMainStatus == 3 -> R.drawable.bg_status_failed to context.getColor(R.color.status_failed)
                currentTask.statusLabel.contains("审核") || currentTask.statusLabel.contains("仲裁") -> R.drawable.bg_status_reviewing to context.getColor(R.color.status_reviewing)
                currentTask.statusLabel.contains("待领") -> R.drawable.bg_status_claimable to context.getColor(R.color.status_claimable)
                else -> R.drawable.bg_status_in_progress to context.getColor(R.color.status_in_progress)
            }
        binding.tvStatus.setBackgroundResource(backgroundRes)
        binding.tvStatus.setTextColor(textColor)
    }

    private fun bindSubTasks(
        binding: ItemMyOrderCardBinding,
        b: MyOrderCardBean,
    ) {
        // The nested list is configured once per view; nested scrolling is turned off and the item
        // animator is removed, so replaceRows does not animate rows when a card is rebound.
        if (binding.rvSubTasks.layoutManager == null) {
            binding.rvSubTasks.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvSubTasks.isNestedScrollingEnabled = false
            binding.rvSubTasks.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            binding.rvSubTasks.itemAnimator = null
        }
        val adapter = binding.rvSubTasks.adapter as? SubTaskRowAdapter ?: SubTaskRowAdapter().also { binding.rvSubTasks.adapter = it }
        // Reassigned on every bind, so a click always reports the card currently bound to this
        // view.
        adapter.clickListener = { task ->
            taskClickListener?.invoke(b, task)
        }
        adapter.replaceRows(b.taskList)
    }
}
