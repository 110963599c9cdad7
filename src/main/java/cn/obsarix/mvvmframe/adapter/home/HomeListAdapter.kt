/*
 * Drives a home-screen RecyclerView that mixes an activity banner, section titles, task cards in
 * large or compact form, and feed ad slots, all from one list of HomeItem values. Each item is
 * mapped to a view type, inflated into its own holder, and bound. Task taps go back through
 * onTaskClick, and banner taps go through onActivityClick. Large task cards can run a per-card
 * countdown, and every running timer is also held in the shared timers set so they can all be
 * cancelled together. Ad holders key each load by policy, mixed position and anchor index, and
 * ignore callbacks that no longer match their current key.
 */
package cn.obsarix.mvvmframe.adapter.home

import ad.pangle.reward.loadShopAvatar
import ad.placement.AdListener
import ad.placement.AdScene
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.home.ActivityBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.databinding.ItemHomeFeedAdBinding
import cn.obsarix.mvvmframe.databinding.ItemNewbieZoneBinding
import cn.obsarix.mvvmframe.databinding.ItemNormalTaskBinding
import cn.obsarix.mvvmframe.databinding.ItemRecommendTaskBinding
import cn.obsarix.mvvmframe.databinding.ItemSectionHeaderBinding
import com.youth.banner.indicator.CircleIndicator

/**
 * 首页任务列表适配器
 * 支持多种 ViewType：活动区、区块标题、大卡任务、普通任务、信息流广告
 */
class HomeListAdapter(
    private val onTaskClick: (RecommendTaskBean) -> Unit,
    private val onActivityClick: (ActivityBean) -> Unit
) : ListAdapter<HomeItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Internal view type ids returned by getItemViewType; onCreateViewHolder throws
     * IllegalArgumentException for any other value.
     */
    companion object {
        private const val VIEW_TYPE_ACTIVITY_BANNER = 1
        private const val VIEW_TYPE_SECTION_HEADER = 2
        private const val VIEW_TYPE_RECOMMEND_TASK = 3
        private const val VIEW_TYPE_NORMAL_TASK = 4
        private const val VIEW_TYPE_FEED_AD = 5
    }

    // 使用 Set 来管理所有倒计时，确保可以全部取消
    private val timers = mutableSetOf<CountDownTimer>()
    // 倒计时结束回调
    var onAllTasksFinished: (() -> Unit)? = null
    // 记录已经展示过的广告位（策略ID#混排位置#锚点任务索引）
    private val shownAdTags = mutableSetOf<String>()

    /**
     * Builds the ad identity string with '#' between fields, e.g. policyId 7, mixedPosition 3,
     * anchorTaskIndex 2 gives "7#3#2". It matches the fields DiffCallback uses to decide that two
     * FeedAdItems are the same item.
     */
    private fun buildKey(policyId: Int, mixedPosition: Int, anchorTaskIndex: Int): String {
        return "${policyId}#${mixedPosition}#${anchorTaskIndex}"
    }

    /**
     * A RecommendTaskItem maps to one of two view types depending on isLargeCard. onBindViewHolder
     * repeats the same check to choose its cast, so the two must stay in agreement or the cast
     * fails.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HomeItem.ActivityBannerItem -> VIEW_TYPE_ACTIVITY_BANNER
            is HomeItem.SectionHeaderItem -> VIEW_TYPE_SECTION_HEADER
            is HomeItem.RecommendTaskItem -> if (item.isLargeCard) VIEW_TYPE_RECOMMEND_TASK else VIEW_TYPE_NORMAL_TASK
            is HomeItem.FeedAdItem -> VIEW_TYPE_FEED_AD
        }
    }

    /**
     * Every binding is inflated with attachToParent false, because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ACTIVITY_BANNER -> {
                val binding = ItemNewbieZoneBinding.inflate(inflater, parent, false)
                ActivityBannerViewHolder(binding)
            }
            VIEW_TYPE_SECTION_HEADER -> {
                val binding = ItemSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHeaderViewHolder(binding)
            }
            VIEW_TYPE_RECOMMEND_TASK -> {
                val binding = ItemRecommendTaskBinding.inflate(inflater, parent, false)
                RecommendTaskViewHolder(binding)
            }
            VIEW_TYPE_NORMAL_TASK -> {
                val binding = ItemNormalTaskBinding.inflate(inflater, parent, false)
                NormalTaskViewHolder(binding)
            }
            VIEW_TYPE_FEED_AD -> {
                val binding = ItemHomeFeedAdBinding.inflate(inflater, parent, false)
                HomeFeedAdViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The holder casts rely on getItemViewType having produced this holder's type for the same
     * item, so item kinds and view types must change together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HomeItem.ActivityBannerItem -> (holder as ActivityBannerViewHolder).bind(item.activities)
            is HomeItem.SectionHeaderItem -> (holder as SectionHeaderViewHolder).bind(item.title)
            is HomeItem.RecommendTaskItem -> {
                if (item.isLargeCard) {
                    (holder as RecommendTaskViewHolder).bind(item.task)
                } else {
                    (holder as NormalTaskViewHolder).bind(item.task)
                }
            }
            is HomeItem.FeedAdItem -> (holder as HomeFeedAdViewHolder).bindAd(item)
        }
    }

    /**
     * 从 RecyclerView 分离时取消所有倒计时
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every timer still in the shared set, so countdowns stop touching views once the
        // adapter leaves its RecyclerView.
        cancelTimers()
    }

    /**
     * ViewHolder 被回收时取消倒计时并解绑广告
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only large task holders own a timer and only ad holders own an ad load, so other holder
        // types need no cleanup here.
        super.onViewRecycled(holder)
        if (holder is RecommendTaskViewHolder) {
            holder.cancelTimer()
        }
        if (holder is HomeFeedAdViewHolder) {
            holder.unbindAd()
        }
    }

    /**
     * The ad records are cleared before the new list is diffed and dispatched, so holders that
     * show ads after this update start from an empty set.
     */
    override fun submitList(list: List<HomeItem>?) {
        // 每次列表更新时清理已展示的广告记录
        shownAdTags.clear()
        super.submitList(list)
    }


    /**
     * 取消所有倒计时
     */
    internal fun cancelTimers() {
        // Cancels before clearing so that no timer is dropped from tracking while it can still
        // tick; an empty set makes this a no-op.
        timers.forEach { it.cancel() }
        timers.clear()
    }

    /**
     * 活动区（新手专区）ViewHolder
     */
    inner class ActivityBannerViewHolder(
        private val binding: ItemNewbieZoneBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(activities: List<ActivityBean>) {
            // An empty list hides the banner row but keeps it in the list, so positions and
            // diffing are unaffected.
            if (activities.isEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            
            // A new page adapter and a new CircleIndicator are created on every bind, so rebinding
            // replaces the previous pages entirely.
            val bannerAdapter = ActivityBannerPageAdapter(activities, onActivityClick)
            binding.banner.apply {
                setAdapter(bannerAdapter)
                // Auto-looping is enabled only with two or more activities, so a single page stays
                // still; the loop interval is 3000 ms.
                isAutoLoop(activities.size > 1)
                setLoopTime(3000)
                setIndicator(CircleIndicator(context))
            }
        }
    }

    /**
     * 信息流广告 ViewHolder
     */
    inner class HomeFeedAdViewHolder(
        private val binding: ItemHomeFeedAdBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Key of the ad this holder currently displays. It is compared in each listener callback
         * and set to null by unbindAd.
         */
        private var adKey: String? = null

        fun bindAd(item: HomeItem.FeedAdItem) {
            // The same key goes into both adKey and the root tag, and the listener callbacks
            // require both to still equal it before acting.
            val key = buildKey(item.placement.policyId, item.mixedPosition, item.anchorTaskIndex)
            adKey = key
            binding.root.tag = key
            // 先完全隐藏 root，等广告真正加载成功后再显示
            // 这样无广告时，不会占用信息流位置
            setContentVisible(false)
            // 开始加载前先清空当前容器中的视图
            binding.adSlot.clear()
            // The scene passes the anchor index and mixed position as strings under fixed extras
            // keys, with the page name "home".
            binding.adSlot.show(
                placement = item.placement,
                scene = AdScene(
                    page = "home",
                    extras = mapOf(
                        "anchor_task_index" to item.anchorTaskIndex.toString(),
                        "mixed_position" to item.mixedPosition.toString()
                    )
                ),
                listener = object : AdListener {
                    // Each callback first checks that adKey and the root tag still equal the key
                    // captured for this load. If the holder has since been rebound to another ad
                    // or recycled, the stale callback returns without changing the views.
                    override fun onAdShown(slotId: String, adCode: String) {
                        // 广告加载成功后，才显示整个卡片容器
                        if (adKey != key || binding.root.tag !is String || binding.root.tag != key) return
                        // Records the key only once the ad has actually shown, and reveals the
                        // card only at that point.
                        shownAdTags.add(key)
                        setContentVisible(true)
                    }

                    // After a click the slot is emptied and the card collapses, so a clicked ad no
                    // longer occupies the feed.
                    override fun onAdClicked(slotId: String, adCode: String) {
                        if (adKey != key || binding.root.tag !is String || binding.root.tag != key) return
                        shownAdTags.remove(key)
                        // 清空内容并隐藏整个卡片
                        binding.adSlot.clear()
                        setContentVisible(false)
                    }

                    // Failure is handled like a click: the record is dropped and the card
                    // collapses to zero height, so a missing ad leaves no gap.
                    override fun onAdFailed(slotId: String, adCode: String, code: Int, message: String?) {
                        if (adKey != key || binding.root.tag !is String || binding.root.tag != key) return
                        shownAdTags.remove(key)
                        // 广告加载失败时清空内容并隐藏整个卡片
                        binding.adSlot.clear()
                        setContentVisible(false)
                    }

                }
            )
        }

        fun unbindAd() {
            // The key comes from the root tag rather than adKey; a null or blank tag means nothing
            // is recorded and nothing is removed.
            val key = (binding.root.tag as? String).takeIf { !it.isNullOrBlank() }
            if (key != null) {
                shownAdTags.remove(key)
            }
            // Clearing both adKey and the tag makes any callback that arrives later fail the guard
            // in the listener.
            adKey = null
            binding.adSlot.clear()
            binding.root.tag = null
            // 回收时也恢复为完全隐藏，避免空白占位
            setContentVisible(false)
        }

        /**
         * 控制整个信息流广告卡片是否可见
         */
        private fun setContentVisible(visible: Boolean) {
            // The card is hidden as GONE and its height is also set to 0, and it is shown again as
            // WRAP_CONTENT. If layoutParams is still null, only the visibility changes.
            binding.root.visibility = if (visible) View.VISIBLE else View.GONE
            binding.root.layoutParams?.let { params ->
                params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                binding.root.layoutParams = params
            }
        }
    }

    /**
     * 区块标题 ViewHolder
     */
    inner class SectionHeaderViewHolder(
        private val binding: ItemSectionHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Header rows only set their title; DiffCallback treats two headers with the same title as
         * the same item.
         */
        fun bind(title: String) {
            binding.title.text = title
        }
    }

    /**
     * 普通任务 ViewHolder
     */
    inner class NormalTaskViewHolder(
        private val binding: ItemNormalTaskBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is attached once per holder, and it looks up the item at click time, so a
         * recycled holder always reports the task it currently shows.
         */
        init {
            binding.root.setOnClickListener {
                // NO_POSITION is returned while the holder is not bound to a valid adapter
                // position, for example during removal; such clicks are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    if (item is HomeItem.RecommendTaskItem) {
                        onTaskClick(item.task)
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(task: RecommendTaskBean) {
            val context = binding.root.context
            
            // 加载店铺头像
            binding.ivIcon.loadShopAvatar(task)
            
            // 任务名称（超过显示长度则截断）
            val taskName = task.adItemTask.taskName
            // Names longer than 14 characters are cut to 14 plus "...", e.g. a 20-character name
            // becomes 17 characters; names of 14 or fewer are shown unchanged.
            val maxLength = 14 // 显示14个字符
            val displayTaskName = if (taskName.length > maxLength) {
                taskName.substring(0, maxLength) + "..."
            } else {
                taskName
            }
            binding.taskName.text = displayTaskName
            
            // 子任务标题
            binding.itemTitle.text = context.getString(R.string.G4) + task.adItem.itemTitle
            
            // 奖励金额（根据类型显示：现金¥XX，金币XX金币）
            val moneyText = when (task.adItem.rewardType) {
                // Type 1 prefixes ¥ (amount 5 gives "¥5"), type 2 appends 金币 (gives "5金币"), and
                // any other type shows rewardAmount as it is.
                1 -> "¥${task.adItem.rewardAmount}"  // 现金
                2 -> "${task.adItem.rewardAmount}金币"  // 金币
                else -> task.adItem.rewardAmount  // 默认
            }
            binding.rewardAmount.text = moneyText
            
            // 赚任务数（总任务赚取数）
            binding.earnedCount.text = task.adItemTask.totalEarnNum.toString() + context.getString(R.string.g4)
            
            // 剩余任务数（总剩余任务数）
            val remainText = context.getString(R.string.J4) + task.adItemTask.remainTotalQuantity
            binding.remainCount.text = remainText
            
            // 显示热门标签
            if (task.toolStatus.isHot) {
                // A hot task hides the top and recommend tool icons, and only the deposit icon
                // follows its own flag; without hot, each icon follows its own flag.
                binding.hotTag.visibility = if (task.toolStatus.isHot) View.VISIBLE else View.GONE
                binding.topTool.visibility = View.GONE
                binding.recommendTool.visibility = View.GONE
                binding.depositIcon.visibility = if (task.toolStatus.isDeposit) View.VISIBLE else View.GONE
            } else {
                binding.hotTag.visibility = View.GONE
                binding.topTool.visibility = if (task.toolStatus.isTopTool) View.VISIBLE else View.GONE
                binding.recommendTool.visibility = if (task.toolStatus.isRecommendTool) View.VISIBLE else View.GONE
                binding.depositIcon.visibility = if (task.toolStatus.isDeposit) View.VISIBLE else View.GONE
            }
            
            // 显示标签（根据 tagList）
            if (task.tagList.isNotEmpty()) {
                // At most two tags are shown: tag1 uses the first entry and tag2 the second, and
                // any further entries are not displayed.
                binding.tag1.text = task.tagList[0]
                binding.tag1.visibility = View.VISIBLE
            } else {
                binding.tag1.visibility = View.GONE
            }
            
            // Each tag view is explicitly hidden when its entry is missing, so a reused holder
            // does not keep a tag from an earlier task.
            if (task.tagList.size >= 2) {
                binding.tag2.text = task.tagList[1]
                binding.tag2.visibility = View.VISIBLE
            } else {
                binding.tag2.visibility = View.GONE
            }
        }
    }

    /**
     * 推荐任务ViewHolder（大卡）
     */
    inner class RecommendTaskViewHolder(
        private val binding: ItemRecommendTaskBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This holder's own countdown; the same instance is also held in the adapter's shared
         * timers set while it runs.
         */
        private var timer: CountDownTimer? = null

        /**
         * Both the whole card and the action area resolve the current item at click time and
         * report the same onTaskClick.
         */
        init {
            // 点击卡片
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    if (item is HomeItem.RecommendTaskItem) {
                        onTaskClick(item.task)
                    }
                }
            }
            
            // 点击操作区域
            binding.action.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    if (item is HomeItem.RecommendTaskItem) {
                        onTaskClick(item.task)
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(task: RecommendTaskBean) {
            val context = binding.root.context
            
            // 加载店铺头像
            binding.ivIcon.loadShopAvatar(task)
            
            // 任务名称（超过显示长度则截断）
            val taskName = task.adItemTask.taskName
            // The large card allows 12 characters and appends a single "…" character, e.g. a
            // 15-character name shows 12 characters plus "…".
            val maxLength = 12 // 显示12个字符
            val displayTaskName = if (taskName.length > maxLength) {
                taskName.substring(0, maxLength) + "…"
            } else {
                taskName
            }
            binding.taskName.text = displayTaskName
            
            // 子任务标题
            binding.itemTitle.text = context.getString(R.string.G4) + task.adItem.itemTitle
            
            // 奖励金额（根据类型显示：现金¥XX，金币XX金币）
            val moneyText = when (task.adItem.rewardType) {
                1 -> "¥${task.adItem.rewardAmount}"  // 现金
                2 -> "${task.adItem.rewardAmount}金币"  // 金币
                else -> task.adItem.rewardAmount  // 默认
            }
            binding.rewardAmount.text = moneyText
            
            // 赚任务数（总任务赚取数）
            binding.earnedCount.text = task.adItemTask.totalEarnNum.toString() + context.getString(R.string.g4)
            
            // 剩余任务数（总剩余任务数）
            val remainText = context.getString(R.string.J4) + task.adItemTask.remainTotalQuantity
            binding.remainCount.text = remainText
            
            // 显示热门标签
            if (task.toolStatus.isHot) {
                binding.hotTag.visibility = if (task.toolStatus.isHot) View.VISIBLE else View.GONE
                binding.topTool.visibility = View.GONE
                binding.recommendTool.visibility = View.GONE
                binding.depositIcon.visibility = if (task.toolStatus.isDeposit) View.VISIBLE else View.GONE
            } else {
                binding.hotTag.visibility = View.GONE
                binding.topTool.visibility = if (task.toolStatus.isTopTool) View.VISIBLE else View.GONE
                binding.recommendTool.visibility = if (task.toolStatus.isRecommendTool) View.VISIBLE else View.GONE
                binding.depositIcon.visibility = if (task.toolStatus.isDeposit) View.VISIBLE else View.GONE
            }
            
            // 取消之前的倒计时（确保每个ViewHolder只有一个倒计时在运行）
            cancelTimer()
            
            // 使用任务自己的倒计时（leftTime 字段）
            val taskLeftTime = task.leftTime
            // leftTime is in seconds; zero or negative hides the countdown and starts no timer.
            if (taskLeftTime > 0) {
                binding.countdownContainer.visibility = View.VISIBLE
                binding.countdownIcon.visibility = View.VISIBLE
                // Drawn once straight away so the card shows the time before the first tick
                // arrives.
                showCountdown(taskLeftTime.toLong())
                
                // 创建新的任务倒计时
                timer = object : CountDownTimer(taskLeftTime * 1000L, 1000) {
                    // The timer runs for taskLeftTime * 1000 ms with a 1000 ms interval. The Long
                    // multiplication avoids Int overflow for large second counts.
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division floors, e.g. 89500 ms left displays as 89 seconds.
                        val leftTime = millisUntilFinished / 1000
                        showCountdown(leftTime)
                    }

                    // Hides the countdown, removes this timer from the shared set, and then
                    // invokes onAllTasksFinished. The callback fires each time any single card's
                    // timer finishes, not only when the set becomes empty.
                    override fun onFinish() {
                        binding.countdownContainer.visibility = View.GONE
                        binding.countdownIcon.visibility = View.GONE
                        // 从Set中移除已完成的倒计时
                        timers.remove(this)
                        // 通知倒计时已结束
                        onAllTasksFinished?.invoke()
                    }
                }
                // 将倒计时加入集合并启动
                timers.add(timer!!)
                // The timer is added to the set before start, so cancelTimers can reach it as soon
                // as it runs.
                timer?.start()
            } else {
                // leftTime 不大于 0 时不显示倒计时
                binding.countdownContainer.visibility = View.GONE
                binding.countdownIcon.visibility = View.GONE
            }
            
            // 显示标签（根据 tagList）
            if (task.tagList.isNotEmpty()) {
                binding.tag1.text = task.tagList[0]
                binding.tag1.visibility = View.VISIBLE
            } else {
                binding.tag1.visibility = View.GONE
            }
            
            if (task.tagList.size >= 2) {
                binding.tag2.text = task.tagList[1]
                binding.tag2.visibility = View.VISIBLE
            } else {
                binding.tag2.visibility = View.GONE
            }
        }
 
        /**
         * 取消当前ViewHolder的倒计时
         */
        fun cancelTimer() {
            // Cancels the timer and also removes it from the shared set, so the set does not keep
            // timers that were already stopped by recycle or rebind.
            timer?.let {
                it.cancel()
                timers.remove(it)
            }
            timer = null
        }
 
        /**
         * 显示倒计时（分:秒）
         *
         * @param time 剩余时间（秒）
         */
        private fun showCountdown(time: Long) {
            // Whole hours are removed first, then minutes and seconds are shown as two digits
            // each, e.g. 125 seconds gives "02" and "05".
            val minutes = (time % 3600) / 60
            val seconds = time % 60
 
            // 显示分和秒（两位数格式）
            binding.hoursText.text = String.format("%02d", minutes)
            binding.minutesText.text = String.format("%02d", seconds)
        }
    }

    /**
     * Identity rules: the banner is always the same item, headers match by title, tasks match by
     * taskId, and ads match on the same three fields as buildKey.
     */
    class DiffCallback : DiffUtil.ItemCallback<HomeItem>() {
        override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            return when {
                // Items of different kinds are never the same, because they fall through to false.
                oldItem is HomeItem.ActivityBannerItem && newItem is HomeItem.ActivityBannerItem -> true
                oldItem is HomeItem.SectionHeaderItem && newItem is HomeItem.SectionHeaderItem ->
                    oldItem.title == newItem.title
                oldItem is HomeItem.RecommendTaskItem && newItem is HomeItem.RecommendTaskItem ->
                    oldItem.task.adItemTask.taskId == newItem.task.adItemTask.taskId
                oldItem is HomeItem.FeedAdItem && newItem is HomeItem.FeedAdItem ->
                    oldItem.placement.policyId == newItem.placement.policyId &&
                        oldItem.mixedPosition == newItem.mixedPosition &&
                        oldItem.anchorTaskIndex == newItem.anchorTaskIndex
                else -> false
            }
        }

        /**
         * Content equality uses HomeItem's equals, so any change it detects causes a rebind at
         * that position.
         */
        override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
            return oldItem == newItem
        }
    }

}
