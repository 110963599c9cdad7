/*
 * Builds a RecyclerView list that mixes order cards with feed ad slots, picking each row's layout
 * from the sealed item type. setMixedData hands the cards and ad placements to AdInterleaver, and
 * setItems shows the combined rows it returns. Each card row binds its app info, a status badge,
 * two reward amounts and a nested sub-task list. Taps on that list reach clickListener together
 * with the card that owns them. Each ad row tags its root with a slot key before loading, so load
 * callbacks and onViewRecycled can tell whether the view still shows that slot. The ad row stays
 * collapsed until the ad reports it was shown.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene

import app.ui.GlideConfig
import app.ui.loadImage

import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.MyOrderCardBean
import cn.obsarix.mvvmframe.bean.mine.MyOrderTaskItem
import cn.obsarix.mvvmframe.databinding.ItemMyOrderCardBinding
import cn.obsarix.mvvmframe.databinding.ItemMyOrderFeedAdBinding

/**
 * 我的订单混合列表 Adapter：订单卡片与信息流广告占位混排。
 */
class MyOrderMixedListAdapter : BaseMultiItemAdapter<MyOrderMixedListAdapter.MixedListItem>() {

    /** 混排列表项定义 */
    sealed class MixedListItem {
        /** 订单卡片项 */
        data class OrderCard(val card: MyOrderCardBean) : MixedListItem()

        /** 信息流广告占位项 */
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorCardIndex: Int
        ) : MixedListItem()
    }

    /** 已加载广告的 slotKey 集合 */
    private val loadedAdSlots = mutableSetOf<String>()

    /** 当前订单卡片数据 */
    private var orderCards: List<MyOrderCardBean> = emptyList()

    /** 子任务点击回调 */
    var clickListener: ((MyOrderCardBean, MyOrderTaskItem) -> Unit)? = null

    /**
     * Registers the two view types with their layouts; getItemType must return these same
     * constants for each item.
     */
    init {
        addItemType(TYPE_CARD, R.layout.item_my_order_card)
        addItemType(TYPE_AD, R.layout.item_my_order_feed_ad)
    }

    override fun getItemType(item: MixedListItem, position: Int): Int {
        return when (item) {
            is MixedListItem.OrderCard -> TYPE_CARD
            is MixedListItem.FeedAd -> TYPE_AD
        }
    }

    override fun convert(holder: BindingViewHolder, item: MixedListItem, position: Int) {
        when (item) {
            is MixedListItem.OrderCard -> bindOrderCard(holder, item.card)
            is MixedListItem.FeedAd -> bindFeedAd(holder, item)
        }
    }

    /**
     * The cast fails for card rows, so runCatching turns it into null and only ad rows are
     * released. Clearing the tag makes any late callback from the released load return early.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        // 回收时释放广告位并移除对应的 slotKey
        runCatching { holder.binding as ItemMyOrderFeedAdBinding }
            .getOrNull()
            ?.apply {
                val slotKey = root.tag as? String
                if (!slotKey.isNullOrBlank()) {
                    loadedAdSlots.remove(slotKey)
                }
                adSlot.release()
                root.tag = null
                setFeedAdVisibility(this, visible = false)
            }
        super.onViewRecycled(holder)
    }

    /** 绑定订单卡片 */
    private fun bindOrderCard(holder: BindingViewHolder, card: MyOrderCardBean) {
        val binding = holder.binding as ItemMyOrderCardBinding
        val context = binding.root.context
        // 取关联应用第一条数据
        val relation = card.appRelationList.firstOrNull()
        // A missing relation or icon gives an empty string rather than null.
        val iconUrl = runCatching { relation?.appIcon?.trim() }
            .getOrNull()
            .orEmpty()
        binding.ivAppIcon.loadImage(
            iconUrl,
            GlideConfig(R.drawable.ic_app_placeholder, R.drawable.ic_app_placeholder, cornerRadius = 8f)
        )
        // 应用名优先取关联信息，兜底用广告项的行业分类名
        binding.tvAppName.text = relation?.appName ?: card.adItem.businessCategoryName
        binding.tvItemTitle.text = card.adItem.itemTitle
        bindOrderStatus(binding, card)
        // Both amounts use the same format string, with the reward unit string as the first
        // argument and the raw amount as the second.
        binding.tvTotalReward.text = context.getString(
            R.string.reward_amount_format,
            context.getString(R.string.reward_unit),
            card.adItem.totalReward
        )
        binding.tvEarnedReward.text = context.getString(
            R.string.reward_amount_format,
            context.getString(R.string.reward_unit),
            card.adItem.earnedReward
        )
        bindSubTasks(binding, card)
    }

    /** 绑定状态标签：优先取执行中的任务，否则取第一条任务 */
    private fun bindOrderStatus(binding: ItemMyOrderCardBinding, card: MyOrderCardBean) {
        // Status 1 takes priority, otherwise the first task is used; with no tasks the status view
        // is cleared, as a fresh row has it.
        val selectedTask = card.taskList.firstOrNull { it.execMainStatus == 1 }
            ?: card.taskList.firstOrNull()
        if (selectedTask == null) {
            binding.tvStatus.text = ""
            binding.tvStatus.background = null
            return
        }
        val context = binding.root.context
        binding.tvStatus.text = selectedTask.statusLabel
        // Numeric statuses 2 and 3 are checked before any label text, so a status 2 task whose
        // label mentions review still gets the status 2 style. The label matches only style tasks
        // with other statuses, and anything unmatched falls to the default style.
        when {
            selectedTask.execMainStatus == 2 -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_order_status_2)
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.order_status_2_text))
            }

            selectedTask.execMainStatus == 3 -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_order_status_3)
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.order_status_3_text))
            }

            selectedTask.statusLabel.contains("审核") ||
                    selectedTask.statusLabel.contains("仲裁") -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_order_status_review)
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.order_status_review_text))
            }

            selectedTask.statusLabel.contains("待领") -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_order_status_unclaimed)
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.order_status_unclaimed_text))
            }

            else -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_order_status_default)
                binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.order_status_default_text))
            }
        }
    }

    /** 绑定卡片内子任务列表 */
    private fun bindSubTasks(binding: ItemMyOrderCardBinding, card: MyOrderCardBean) {
        // Row views are reused, so the nested list is set up only the first time this card view is
        // bound. Nested scrolling, overscroll effects and item animations are turned off for the
        // inner list.
        if (binding.rvSubTask.layoutManager == null) {
            binding.rvSubTask.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvSubTask.isNestedScrollingEnabled = false
            binding.rvSubTask.overScrollMode = View.OVER_SCROLL_NEVER
            binding.rvSubTask.itemAnimator = null
        }
        // The sub-adapter already attached to a reused view is kept; a new one is created only
        // when none is attached.
        val subAdapter = binding.rvSubTask.adapter as? SubTaskRowAdapter ?: SubTaskRowAdapter().also {
            binding.rvSubTask.adapter = it
        }
        // Reassigned on every bind so the lambda captures this row's card. An older lambda would
        // report taps against the card the view showed before it was recycled.
        subAdapter.clickListener = { task -> clickListener?.invoke(card, task) }
        subAdapter.replaceRows(card.taskList)
    }

    /** 绑定信息流广告占位 */
    private fun bindFeedAd(holder: BindingViewHolder, item: MixedListItem.FeedAd) {
        val binding = holder.binding as ItemMyOrderFeedAdBinding
        val placement = item.placement

        // Example: policyId 7 at mixed position 3, anchored to card 2, gives "7#3#2". The listener
        // below compares this key against the view's current tag.
        val slotKey = buildSlotTag(placement.policyId, item.mixedPosition, item.anchorCardIndex)
        binding.root.tag = slotKey
        // Collapsing and releasing before the load keeps a reused view from showing the previous
        // slot's ad while the new one loads.
        setFeedAdVisibility(binding, visible = false)
        binding.adSlot.release()
        binding.adSlot.load(
            placement,
            AdScene(
                "my_orders",
                mapOf(
                    "anchor_card_index" to item.anchorCardIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString()
                )
            ),
            object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // Returns if the view was recycled (tag null) or rebound to another slot, so a
                    // stale callback cannot show the wrong row.
                    val currentSlotKey = binding.root.tag as? String ?: return
                    if (currentSlotKey != slotKey) return
                    loadedAdSlots.add(slotKey)
                    setFeedAdVisibility(binding, visible = true)
                }

                // On failure the slot is released and the row collapses to zero height.
                override fun onAdFailed(slotId: String, adCode: String, errorCode: Int, message: String?) {
                    val currentSlotKey = binding.root.tag as? String ?: return
                    if (currentSlotKey != slotKey) return
                    loadedAdSlots.remove(slotKey)
                    binding.adSlot.release()
                    setFeedAdVisibility(binding, visible = false)
                }

                // A click also releases the slot and collapses the row, so the ad disappears once
                // it is tapped.
                override fun onAdClicked(slotId: String, adCode: String) {
                    val currentSlotKey = binding.root.tag as? String ?: return
                    if (currentSlotKey != slotKey) return
                    loadedAdSlots.remove(slotKey)
                    binding.adSlot.release()
                    setFeedAdVisibility(binding, visible = false)
                }
            }
        )
    }

    /** 构建唯一 slotKey，避免回收复用时内容错乱 */
    private fun buildSlotTag(policyId: Int, position: Int, anchorCardIndex: Int) =
        "$policyId#$position#$anchorCardIndex"

    /** 控制占位显隐，隐藏时不占布局空间 */
    private fun setFeedAdVisibility(binding: ItemMyOrderFeedAdBinding, visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        // Layout params can be null before the view is attached, and then only visibility changes.
        // Reassigning the params is what applies the new height.
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

    /**
     * 由订单卡片列表和插入位置列表构建混排。
     */
    fun setMixedData(cards: List<MyOrderCardBean>, listInsertPlacements: List<AdRuntimePlacement>) {
        // Keys from earlier data no longer describe the current rows, so the set is emptied before
        // rebuilding.
        loadedAdSlots.clear()
        orderCards = cards
        // AdInterleaver gets two factories: one wraps each card, and the other builds an ad row
        // from its placement, mixed position and anchor card index.
        val mixedData = AdInterleaver.interleave(
            cards,
            listInsertPlacements,
            { MixedListItem.OrderCard(it) },
            { placement, position, anchorIndex ->
                MixedListItem.FeedAd(
                    placement = placement,
                    mixedPosition = position,
                    anchorCardIndex = anchorIndex
                )
            }
        )
        setItems(mixedData)
    }

    /**
     * 清空混排列表。
     */
    fun clearItems() {
        // Resets the same state as setMixedData and leaves the list empty.
        loadedAdSlots.clear()
        orderCards = emptyList()
        setItems(emptyList<MixedListItem>())
    }

    companion object {
        private const val TYPE_CARD = 1
        private const val TYPE_AD = 2
    }
}
