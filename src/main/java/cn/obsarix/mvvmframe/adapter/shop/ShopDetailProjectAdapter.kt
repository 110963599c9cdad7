/*
 * Renders shop detail project cards, each with app info, rewards, a status tag and its subtasks
 * laid out flat inside the card instead of as a nested list. convert fills the card and its
 * status, then bindSubtasks rebuilds the subtask container with one inflated view per subtask.
 * Each subtask view gets a styled type tag, status tag and action button. Styles are chosen by
 * exact match on the Chinese status and type strings, with a neutral default for unmatched values.
 * Enabled buttons report clicks, with both the subtask and its owning card, to the callback set by
 * setSubtaskClickListener.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ShopProjectCard
import cn.obsarix.mvvmframe.bean.shop.ShopSubtask
import cn.obsarix.mvvmframe.databinding.ItemShopDetailProjectBinding
import cn.obsarix.mvvmframe.databinding.ItemShopDetailSubtaskBinding

/**
 * 商户详情项目列表适配器（平铺显示项目及子任务）
 */
class ShopDetailProjectAdapter : BaseSingleItemAdapter<ShopProjectCard>(R.layout.item_shop_detail_project) {

    /**
     * Holds one entry of the subtask button table: the label text, background, text colour, and
     * whether the button is enabled and given a click handler.
     */
    data class ActionStyle(
        @StringRes val textRes: Int,
        @DrawableRes val bgRes: Int,
        @ColorRes val colorRes: Int,
        val enabled: Boolean
    )

    /**
     * The listener is read when a button is clicked, so replacing it also affects rows that are
     * already bound.
     */
    private var subtaskClickListener: ((ShopSubtask, ShopProjectCard) -> Unit)? = null

    fun setSubtaskClickListener(listener: ((ShopSubtask, ShopProjectCard) -> Unit)?) {
        this.subtaskClickListener = listener
    }

    override fun convert(holder: BindingViewHolder, item: ShopProjectCard, position: Int) {
        val binding = holder.getTypedBinding<ItemShopDetailProjectBinding>()
        val context = binding.root.context

        binding.ivAppIcon.loadImage(item.appIcon, GlideConfig(cornerRadius = 8f))
        binding.tvAppName.text = item.appName
        binding.tvProjectName.text = item.projectName
        binding.tvTotalReward.text = item.totalReward
        binding.tvEarnedReward.text = item.earnedReward

        bindProjectStatus(binding, item, context)
        bindSubtasks(binding, item)
    }

    /**
     * 绑定项目状态
     */
    private fun bindProjectStatus(
        binding: ItemShopDetailProjectBinding,
        item: ShopProjectCard,
        context: Context
    ) {
        // 项目状态
        binding.tvProjectStatus.text = item.projectStatus
        // The status string decides the tag background and text colour. For example, "仲裁中" gets
        // the warning background and warning colour, while an empty or unknown status falls to the
        // default pair.
        val (drawableRes, colorRes) = when (item.projectStatus) {
            "已完成" -> R.drawable.bg_status_tag_normal to R.color.color_success
            "进行中" -> R.drawable.bg_status_tag_active to R.color.color_primary
            "待领取" -> R.drawable.bg_status_tag_normal to R.color.color_status_pending
            "仲裁中" -> R.drawable.bg_status_tag_warning to R.color.color_warning
            else -> R.drawable.bg_status_tag_default to R.color.color_status_default
        }
        binding.tvProjectStatus.setBackgroundResource(drawableRes)
        binding.tvProjectStatus.setTextColor(context.getColor(colorRes))
    }

    /**
     * 绑定子任务
     */
    private fun bindSubtasks(binding: ItemShopDetailProjectBinding, item: ShopProjectCard) {
        val container = binding.llSubtasks
        // The card view is recycled, so the subtask views of the previously bound card must be
        // cleared first, or they would pile up next to the new ones.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // Subtask views are inflated fresh on every bind, in list order, and an empty subtasks
        // list leaves the container empty.
        item.subtasks.forEachIndexed { index, subtask ->
            val subtaskBinding = ItemShopDetailSubtaskBinding.inflate(inflater, container, false)
            // Only the first subtask is flagged, so dividers appear between subtasks but not above
            // the first one.
            bindSubtask(subtaskBinding, subtask, index == 0, item)
            container.addView(subtaskBinding.root)
        }
    }

    private fun bindSubtask(
        binding: ItemShopDetailSubtaskBinding,
        subtask: ShopSubtask,
        isFirstChild: Boolean,
        card: ShopProjectCard
    ) {
        val context = binding.root.context
        binding.viewDivider.visibility = if (isFirstChild) View.GONE else View.VISIBLE
        binding.tvSubtaskName.text = subtask.subtaskName
        binding.tvSubtaskReward.text = context.getString(R.string.subtask_reward_format, subtask.reward)
        // remaining is converted to a string before formatting, while reward is passed to its
        // format resource as it is.
        binding.tvRemaining.text = context.getString(R.string.subtask_remaining_format, subtask.remaining.toString())

        bindSubtaskType(binding, subtask, context)

        bindSubtaskStatus(binding, subtask, context)

        bindSubtaskButton(binding, subtask, card, context)
    }

    private fun bindSubtaskButton(
        binding: ItemShopDetailSubtaskBinding,
        subtask: ShopSubtask,
        card: ShopProjectCard,
        context: Context
    ) {
        // Only "仲裁中", "审核中", "待领取" and "进行中" produce an enabled button, while "已失败", "已完成" and
        // unmatched values produce a disabled one. For example, "已完成" gives the completed text on
        // the done background.
        val style = when (subtask.subtaskStatus) {
            "仲裁中" -> ActionStyle(R.string.subtask_action_arbitration, R.drawable.bg_subtask_action_arbitration, R.color.color_primary, true)
            "审核中" -> ActionStyle(R.string.subtask_action_reviewing, R.drawable.bg_subtask_action_reviewing, R.color.color_white, true)
            "已失败" -> ActionStyle(R.string.subtask_action_failed, R.drawable.bg_subtask_action_failed, R.color.color_white, false)
            "已完成" -> ActionStyle(R.string.subtask_action_completed, R.drawable.bg_subtask_action_done, R.color.color_white, false)
            "待领取" -> ActionStyle(R.string.subtask_action_claim, R.drawable.bg_subtask_action_primary, R.color.color_white, true)
            "进行中" -> ActionStyle(R.string.subtask_action_in_progress, R.drawable.bg_subtask_action_primary, R.color.color_white, true)
            else -> ActionStyle(R.string.subtask_action_default, R.drawable.bg_subtask_action_done, R.color.color_white, false)
        }

        binding.btnAction.text = context.getString(style.textRes)
        binding.btnAction.setBackgroundResource(style.bgRes)
        binding.btnAction.setTextColor(context.getColor(style.colorRes))
        binding.btnAction.isEnabled = style.enabled
        // A click handler is attached only for enabled styles, and it passes this subtask together
        // with its card.
        if (style.enabled) {
            binding.btnAction.setOnClickListener {
                subtaskClickListener?.invoke(subtask, card)
            }
        }
    }

    /**
     * 绑定子任务状态
     */
    private fun bindSubtaskStatus(
        binding: ItemShopDetailSubtaskBinding,
        subtask: ShopSubtask,
        context: Context
    ) {
        // 子任务状态
        binding.tvStatus.text = subtask.subtaskStatus
        // Uses the same pairs as the project tag, plus "审核中" with the warning pair and "已失败" with
        // the failed background and error colour. Any other value uses the default pair.
        val (siDrawableRes, siColorRes) = when (subtask.subtaskStatus) {
            "已完成" -> R.drawable.bg_status_tag_normal to R.color.color_success
            "进行中" -> R.drawable.bg_status_tag_active to R.color.color_primary
            "待领取" -> R.drawable.bg_status_tag_normal to R.color.color_status_pending
            "仲裁中" -> R.drawable.bg_status_tag_warning to R.color.color_warning
            "审核中" -> R.drawable.bg_status_tag_warning to R.color.color_warning
            "已失败" -> R.drawable.bg_status_tag_failed to R.color.color_error
            else -> R.drawable.bg_status_tag_default to R.color.color_status_default
        }
        binding.tvStatus.setBackgroundResource(siDrawableRes)
        binding.tvStatus.setTextColor(context.getColor(siColorRes))
    }

    /**
     * 绑定子任务类型
     */
    private fun bindSubtaskType(
        binding: ItemShopDetailSubtaskBinding,
        subtask: ShopSubtask,
        context: Context
    ) {
        binding.tvSubtaskType.text = subtask.subtaskType
        // Matching uses exact string equality, so only "主任务" and "后续任务" get their own styles. Any
        // other type, including an empty one, gets the "other" style.
        val (stDrawableRes, stColorRes) = when {
            subtask.subtaskType == "主任务" -> R.drawable.bg_subtask_type_main to R.color.color_primary
            subtask.subtaskType == "后续任务" -> R.drawable.bg_subtask_type_follow_up to R.color.color_subtask_follow_up
            else -> R.drawable.bg_subtask_type_other to R.color.color_subtask_other
        }
        binding.tvSubtaskType.setBackgroundResource(stDrawableRes)
        binding.tvSubtaskType.setTextColor(context.getColor(stColorRes))
    }
}
