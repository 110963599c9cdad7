/*
 * Builds a mixed feed in which AdInterleaver places ad entries among recommended tasks. Tasks are
 * bound as task cards and ads into an ad slot container. Each ad row is tagged with a key built
 * from policy id, mixed position and anchor index, and the slot callbacks compare that key with
 * the row's current tag, so a recycled row is not updated by a stale ad. shownAdSlots records keys
 * whose ad reported shown and drops them on click, failure, recycle and every new submit. Ad rows
 * stay collapsed at zero height until their ad is shown.
 */
package cn.obsarix.mvvmframe.adapter.hall

import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.databinding.ItemHallFeedAdBinding
import cn.obsarix.mvvmframe.databinding.ItemHallTaskBinding
import ad.pangle.reward.loadShopAvatar

/**
 * 信息流的适配器。负责展示“普通任务 + 信息流广告”的混合列表，并为每条内容确定 item 类型。
 *
 * 该适配器支持以下能力：
 * 1. 接收任务列表与广告位置列表，按位置把广告项插入任务流；
 * 2. 为普通任务渲染 [ItemHallTaskBinding]，为广告项渲染 [ItemHallFeedAdBinding]；
 * 3. 记录已展示的广告，并在广告点击、失败或回收时清理该记录。
 *
 * 列表中的元素封装为 [FeedItem]：
 * 1. [FeedItem.Task] 表示普通任务；
 * 2. [FeedItem.FeedAd] 表示插入广告。
 */
class HallFeedListAdapter : BaseMultiItemAdapter<HallFeedListAdapter.FeedItem>() {

    /**
     * 混合列表中的单个展示节点。
     *
     * 1. [Task] 表示业务任务数据；
     * 2. [FeedAd] 表示需要单独渲染的信息流广告项。
     */
    sealed class FeedItem {

        /**
         * 单个业务任务。
         *
         * @property task 当前任务数据。
         */
        data class Task(
            val task: RecommendTaskBean
        ) : FeedItem()

        /**
         * 广告插位产生的信息流广告项。
         *
         * @property placement 广告位配置。
         * @property mixedPosition 广告在混合列表中的位置。
         * @property anchorTaskIndex 广告所锚定的任务下标。
         */
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorTaskIndex: Int
        ) : FeedItem()
    }

    /**
     * 当前已经展示的广告键集合，键由 [buildAdTag] 生成。
     */
    private val shownAdSlots = mutableSetOf<String>()

    /**
     * The type numbers 1 and 2 must match what getItemType returns for each FeedItem subtype.
     */
    init {
        /**
         * FeedItem 包含两种 UI 形态，因此这里注册两个布局：
         * 1. [FeedItem.Task]（类型 1）使用普通任务卡片；
         * 2. [FeedItem.FeedAd]（类型 2）使用独立的信息流广告容器。
         */
        addItemType(
            1,
             R.layout.item_hall_task
        )
        addItemType(
            2,
             R.layout.item_hall_feed_ad
        )
    }

    /**
     * 将推荐任务和广告条目提交为一份新的 UI 列表。
     *
     * 该方法会替换当前列表，并清空广告展示记录，避免旧广告键残留。
     *
     * @param tasks 普通任务数据列表。
     * @param placements 广告位配置列表。
     */
    fun submitFeed(tasks: List<RecommendTaskBean>, placements: List<AdRuntimePlacement>) {
        // Cleared first because keys contain mixed positions, and a new interleave may reuse those
        // positions for different ads.
        shownAdSlots.clear()
        // The ad lambda forwards its two numbers unchanged as mixedPosition and anchorTaskIndex,
        // so their order must match the order in which AdInterleaver supplies them.
        val interleave: List<FeedItem> = AdInterleaver.interleave(tasks, placements = placements, toDataItem = { task->FeedItem.Task(task) }, toAdItem ={ p,n1,n2->FeedItem.FeedAd(p,n1,n2) })
        setItems(interleave)
    }

    /**
     * The when is exhaustive over the sealed class, so a new FeedItem subtype will not compile
     * until it gets a type here and a layout in init.
     */
    override fun getItemType(item: FeedItem, position: Int): Int {
        return when (item) {
            is FeedItem.Task -> 1
            is FeedItem.FeedAd  -> 2
        }
    }

    override fun convert(
        holder: BindingViewHolder,
        item: FeedItem,
        position: Int
    ) {
        when (item) {
            is FeedItem.Task -> bindTaskItem(holder, item.task)
            is FeedItem.FeedAd -> bindFeedAd(holder, item)
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // Only ad rows hold an ItemHallFeedAdBinding; for task rows the cast throws, runCatching
        // turns that into null, and the holder goes straight to super.
        val binding = runCatching { holder.binding as ItemHallFeedAdBinding }.getOrNull()
        if (binding != null) {
            val oldAdTag = binding.root.tag as? String
            if (!oldAdTag.isNullOrBlank()) {
                shownAdSlots.remove(oldAdTag)
            }
            // Clearing the tag makes any late callback from the old ad fail its tag check, and
            // collapsing the row means a reused ad row starts hidden.
            binding.adSlot.reset()
            binding.root.tag = null
            setAdViewVisible(binding, false)
        }
        super.onViewRecycled(holder)
    }

    /**
     * 渲染普通任务项。
     *
     * 该方法只负责把任务模型数据映射到卡片控件。
     *
     * @param holder 当前 item 的 binding holder。
     * @param bean 任务数据。
     */
    private fun bindTaskItem(holder: BindingViewHolder, bean: RecommendTaskBean) {
        val binding = holder.binding as ItemHallTaskBinding
        val context = binding.root.context

        binding.ivIcon.loadShopAvatar(bean)
        binding.tvTaskName.text = bean.adItemTask.taskName
        binding.tvItemTitle.text = context.getString(R.string.hall_task_item_prefix) + bean.adItem.itemTitle

        // rewardType 1 shows the amount after a ¥ sign, type 2 shows it followed by 金币, and any
        // other type shows the raw amount; for example, amount 5 with type 2 shows "5金币".
        binding.tvReward.text = when (bean.adItem.rewardType) {
            1 -> "¥${bean.adItem.rewardAmount}"
            2 -> "${bean.adItem.rewardAmount}金币"
            else -> bean.adItem.rewardAmount
        }

        binding.tvEarnNum.text = bean.adItemTask.totalEarnNum.toString() + context.getString(R.string.hall_task_earn_suffix)
        binding.tvRemain.text = context.getString(R.string.hall_task_remain_prefix) + bean.adItemTask.remainTotalQuantity

        // Hot tasks show only the hot badge and the deposit badge, with top and recommend hidden.
        // Every badge is set in both branches so a reused card keeps nothing from its previous
        // task.
        if (bean.toolStatus.isHot) {
            binding.ivTop.isVisible = false
            binding.ivRecommend.isVisible = false
            binding.ivHot.isVisible = true
            binding.ivDeposit.isVisible = bean.toolStatus.isDeposit
        } else {
            binding.ivHot.isVisible = false
            binding.ivTop.isVisible = bean.toolStatus.isTopTool
            binding.ivRecommend.isVisible = bean.toolStatus.isRecommendTool
            binding.ivDeposit.isVisible = bean.toolStatus.isDeposit
        }

        // Only the first two tags are shown, and each text view is hidden when its tag is missing;
        // with a single tag, tvTag1 shows and tvTag2 hides.
        if (bean.tagList.isNotEmpty()) {
            binding.tvTag1.text = bean.tagList[0]
            binding.tvTag1.isVisible = true
        } else {
            binding.tvTag1.isVisible = false
        }
        if (bean.tagList.size >= 2) {
            binding.tvTag2.text = bean.tagList[1]
            binding.tvTag2.isVisible = true
        } else {
            binding.tvTag2.isVisible = false
        }
    }

    /**
     * 渲染信息流广告项。
     *
     * 1. 绑定时先将广告容器隐藏；
     * 2. 广告展示后再切回可见；
     * 3. 回调里基于 [buildAdTag] 生成的键精确匹配当前 item，避免回收复用导致误更新。
     *
     * @param holder 当前广告 item 的 binding holder。
     * @param item 广告项包装对象。
     */
    private fun bindFeedAd(holder: BindingViewHolder, item: FeedItem.FeedAd) {
        val binding = holder.binding as ItemHallFeedAdBinding

        val adTag = buildAdTag(item.placement.policyId, item.mixedPosition, item.anchorTaskIndex)
        // The tag is set before show is called, so any callback arising from this call can already
        // match it.
        binding.root.tag = adTag
        // Collapsed and reset first, so a reused row does not keep showing the previous ad before
        // the new one reports shown.
        setAdViewVisible(binding, false)
        binding.adSlot.reset()

        binding.adSlot.show(
            placement = item.placement,
            scene = AdScene(
                page = "hall",
                extras = mapOf(
                    "anchor_task_index" to item.anchorTaskIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // The listener captures this binding and adTag. If the row has since been
                    // rebound to another ad or recycled (tag null), the callback returns without
                    // touching the view.
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != adTag) return
                    shownAdSlots.add(adTag)
                    setAdViewVisible(binding, true)
                }

                // A click drops the shown record, resets the slot and collapses the row, so the ad
                // leaves the list after one click.
                override fun onAdClicked(slotId: String, adCode: String) {
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != adTag) return
                    shownAdSlots.remove(adTag)
                    binding.adSlot.reset()
                    setAdViewVisible(binding, false)
                }

                override fun onAdFailed(slotId: String, adCode: String, code: Int, message: String?) {
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != adTag) return
                    shownAdSlots.remove(adTag)
                    binding.adSlot.reset()
                    setAdViewVisible(binding, false)
                }
            }
        )
    }

    /**
     * 构造广告实例稳定键。
     *
     * 返回字符串固定包含以下部分：
     * 1. [AdRuntimePlacement.policyId]：广告位ID；
     * 2. [mixedPosition]：当前广告在混合列表中的位置；
     * 3. [anchorTaskIndex]：广告锚定的任务下标。
     *
     * 因此最终结构为 `"${policyId}#${mixedPosition}#${anchorTaskIndex}"`，例如 `"1#0#0"`。
     *
     * @param policyId 广告位ID。
     * @param mixedPosition 广告在混合列表中的位置。
     * @param anchorTaskIndex 广告锚点位置。
     * @return 当前广告实例可用的稳定键。
     */
    private fun buildAdTag(policyId: Int, mixedPosition: Int, anchorTaskIndex: Int): String =
        "$policyId#$mixedPosition#$anchorTaskIndex"

    /**
     * 改变广告容器的可见性。
     *
     * @param binding 当前广告 item 的 binding 对象。
     * @param visible 是否需要可见。
     */
    private fun setAdViewVisible(binding: ItemHallFeedAdBinding, visible: Boolean) {
        // Hiding alone would leave the row's space in the list, so height is forced to 0 when
        // hidden and set back to WRAP_CONTENT when shown. The params are reassigned so the view
        // requests a new layout; a view without params only has its visibility changed.
        binding.root.isVisible = visible
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

}
