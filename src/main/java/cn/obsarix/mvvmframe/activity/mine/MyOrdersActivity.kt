/*
 * Shows the user's orders as a paged list filtered by status tabs, with ads placed inside the
 * list, a bottom banner and a feed ad shown when the list is empty. The view model's order-list
 * results flow through observeData: each success rebuilds the tabs from the returned statuses,
 * adds the cards to currentCards and redraws the list and every ad area. Switching tabs clears the
 * ads and cards, sets the view model's currentStatus and reloads. Each ad container's tag holds
 * the policy id of the ad loaded into it, which lets later renders reuse that ad and lets late ad
 * callbacks be ignored.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.mine.MyOrderMixedListAdapter
import cn.obsarix.mvvmframe.bean.mine.MyOrderCardBean
import cn.obsarix.mvvmframe.bean.mine.MyOrderListResponse
import cn.obsarix.mvvmframe.bean.mine.MyOrderStatusCondition
import cn.obsarix.mvvmframe.databinding.ActivityMyOrdersBinding
import cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import com.google.android.material.tabs.TabLayout
import app.util.showToast
import viewmodel.handleResult
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 我的CPA订单页
 *
 * - 顶部栏：返回按钮 + 搜索按钮。
 * - TabLayout：承载订单状态，按接口返回结果动态生成。
 * - RecyclerView：显示卡片，列表内可插入信息流广告占位项。
 * - 底部横幅广告容器。
 * - 空状态区开关：无数据时显示，有数据时隐藏。
 */
class MyOrdersActivity : BaseLibraryActivity<ActivityMyOrdersBinding, MyOrdersViewModel>() {

    companion object {
        /**
         * Passes no extras, so the status shown first comes from the view model's currentStatus.
         */
        fun launch(context: Context) {
            val intent = Intent(context, MyOrdersActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Gets the merged list of cards and ads from rebuildMixedList; setupAdapterListeners sets its
     * click callback.
     */
    private val orderAdapter = MyOrderMixedListAdapter()

    /** 已加载的业务卡片（分页累加）。 */
    private val currentCards: MutableList<MyOrderCardBean> = mutableListOf()

    /** 列表混插广告（仅 zone=2、kind=2）。 */
    private var listInsertPlacements: List<AdRuntimePlacement> = emptyList()

    /**
     * 用于 TabLayout 动态构建；顺序与 UI 一致。
     */
    private val statusTabs = mutableListOf<MyOrderStatusCondition>()

    /** 避免 setup 过程中触发 onTabSelected 引发重复加载 */
    private var suppressTabSelectionCallback = false

    /** 当前页面的底部横幅广告策略。 */
    private var bottomPlacement: AdRuntimePlacement? = null

    /** 当前页面的空列表信息流广告策略。 */
    private var emptyFeedPlacement: AdRuntimePlacement? = null

    /**
     * Kept so a tab rebuild can remove the old listener before adding a new one; without this,
     * listeners would pile up and one tap would start several loads.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * 构建带「全部」(taskStatus=99) 的 Tab 列表。
     * 接口有返回时：若含 taskStatus=99 则不重复添加；否则前置「全部」。
     * 接口无返回时：仅展示「全部」。
     */
    private fun buildOrderedStatusTabs(response: MyOrderListResponse): List<MyOrderStatusCondition> {
        // Example: the server returns statuses 1, 2 and 3 with no 99, so the result is All (count
        // 0), then 1, 2 and 3; the zero count is never shown because formatTabTitle leaves the
        // count off status 99.
        val fromServer = response.statusCondition
        if (fromServer.isEmpty()) {
            return listOf(
                MyOrderStatusCondition(
                    taskStatus = 99,
                    statusName = getString(R.string.my_orders_tab_all),
                    count = response.total
                )
            )
        }
        if (fromServer.any { it.taskStatus == 99 }) {
            return fromServer
        }
        val allTab = MyOrderStatusCondition(
            taskStatus = 99,
            statusName = getString(R.string.my_orders_tab_all),
            count = 0
        )
        return listOf(allTab) + fromServer
    }

    /**
     * Setting the tags to null makes the next render calls load fresh ads instead of reusing the
     * old ones; updateEmptyState(false) keeps the empty view hidden while the new status loads.
     */
    private fun clearAdsBeforeTabSwitch() {
        // 1) 清理空列表信息流广告容器
        mBinding.adSlotBottom.clear()
        mBinding.adSlotBottom.tag = null
        // 2) 隐藏广告容器本身（下次 render 再按需显示）
        mBinding.adSlotBottom.visibility = android.view.View.GONE

        // 3) 清理底部横幅广告节点
        AdManager.removeAd(mBinding.vMyOrdersBottomAd)
        mBinding.vMyOrdersBottomAd.tag = null
        mBinding.vMyOrdersBottomAd.visibility = android.view.View.GONE

        // 4) 清空当前列表
        currentCards.clear()
        // Both the backing cards and the adapter's rows are cleared, so a page-1 response for the
        // new status starts from an empty list.
        orderAdapter.clearItems()
        updateEmptyState(false)
    }

    // 根据状态从 strings.xml 获取默认状态标题；为空时作为兜底。
    private fun fallbackStatusTabName(taskStatus: Int): String {
        // An unknown status gives an empty string, so a blank server name with such a status
        // yields a title like "(3)".
        return when (taskStatus) {
            99 -> getString(R.string.my_orders_tab_all)
            1 -> getString(R.string.my_orders_status_pending)
            2 -> getString(R.string.my_orders_status_reviewing)
            3 -> getString(R.string.my_orders_status_approved)
            4 -> getString(R.string.my_orders_status_failed)
            5 -> getString(R.string.my_orders_status_restricted)
            6 -> getString(R.string.my_orders_status_forbidden)
            else -> ""
        }
    }

    /**
     * Tab 标题：
     * - 优先显示接口返回 statusName（去除首尾空白）
     * - 若为空或仅空白，则退化为本地默认状态标题
     * - 「全部」不显示数量
     */
    private fun formatTabTitle(item: MyOrderStatusCondition): String {
        // Example: statusName " Reviewing " with count 4 gives "Reviewing(4)"; a blank name with
        // status 2 gives the local reviewing string plus "(count)"; status 99 always gets only the
        // name.
        val displayName = item.statusName.trim()
        val base = if (displayName.isBlank()) fallbackStatusTabName(item.taskStatus) else displayName
        if (item.taskStatus == 99) {
            return base
        }
        return "$base(${item.count})"
    }

    private fun observeData() {
        // Ad state can arrive before or after order data, so each emission stores the filtered
        // placements and re-renders all three ad areas against the cards loaded so far.
        observe(mViewModel.adUiState) { adState ->
            listInsertPlacements = adState.listInsertPlacements.filter { placement ->
                placement.positionZone == 2 && placement.positionKind == 2
            }
            // A bottom placement outside zone 4 or kind 1 becomes null, which makes
            // renderBottomBannerAd remove the banner.
            bottomPlacement = adState.bottomPlacement?.takeIf { placement ->
                placement.positionZone == 4 && placement.positionKind == 1
            }
            emptyFeedPlacement = adState.emptyFeedPlacement
            rebuildMixedList()
            renderBottomBannerAd()
            renderEmptyFeedAd()
        }
        // 订单列表
        observe(mViewModel.orderList) { state ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            state.onSuccess { data ->
                data?.let {
                    // 同步 Tab 配置
                    syncTabsFromStatusResponse(it)
                    // When currentPage is 1 the response replaces earlier cards; any other page
                    // appends to them.
                    if (mViewModel.currentPage == 1) {
                        currentCards.clear()
                    }
                    currentCards.addAll(it.list)
                    rebuildMixedList()
                    renderBottomBannerAd()
                    // Example: total 25 with 20 cards loaded leaves load-more on; once 25 are
                    // loaded, setNoMoreData(true) stops further paging.
                    val hasMore = currentCards.size < it.total
                    mBinding.refreshLayout.setNoMoreData(!hasMore)
                    updateEmptyState(currentCards.isEmpty())
                    renderEmptyFeedAd()
                }
            }.onError {
                // Cards already loaded are kept on error, so the empty view appears only if
                // nothing has loaded yet.
                updateEmptyState(currentCards.isEmpty())
                renderEmptyFeedAd()
            }
        }
        // 催审、领奖的接口不返回数据（data 为 null），成功与否只看状态。
        observe(mViewModel.urgeResult) { state ->
            handleResult(state, onSuccess = { _: Any? -> showToast(getString(R.string.my_orders_urge_success)) })
        }
        // After a successful claim the list reloads as a refresh, so the card shows its new state.
        observe(mViewModel.claimResult) { state ->
            handleResult(state, onSuccess = { _: Any? ->
                showToast(getString(R.string.cpa_claim_result_default))
                mViewModel.loadOrderList(isRefresh = true)
            })
        }
    }

    private fun openTaskDetail(orderId: Int) {
        // Ids of zero or below are ignored without feedback.
        if (orderId <= 0) {
            return
        }
        CpaTaskDetailActivity.start(this, orderId, true)
    }

    private fun openTaskDetailIfAllowed(card: MyOrderCardBean) {
        // 只要有任务存在可执行操作按钮，就允许进入详情页。
        if (!card.taskList.any { it.operationButtons.isNotEmpty() }) {
            showToast(getString(R.string.my_orders_no_operation))
            return
        }

        // Opens the detail page with the card's adItem.itemId, not the id of the clicked task.
        openTaskDetail(card.adItem.itemId)
    }

    /**
     * 将业务项与列表混插广告项重新合成为 RecyclerView 的数据源。
     */
    private fun rebuildMixedList() {
        // Called whenever the cards or the list placements change, so the adapter always mixes the
        // latest of both.
        orderAdapter.setMixedData(currentCards, listInsertPlacements)
    }

    /** 无数据时隐藏底部横幅广告。 */
    private fun renderBottomBannerAd() {
        val placement = bottomPlacement
        // The banner needs both a valid placement and at least one card; otherwise its ad is
        // removed and the container hidden.
        if (placement == null || currentCards.isEmpty()) {
            AdManager.removeAd(mBinding.vMyOrdersBottomAd)
            mBinding.vMyOrdersBottomAd.tag = null
            mBinding.vMyOrdersBottomAd.visibility = android.view.View.GONE
            return
        }

        val policyId = placement.policyId
        // The same policy id with a child view still present means the ad is already loaded, so it
        // is only shown again instead of being requested a second time.
        val existingPolicy = mBinding.vMyOrdersBottomAd.tag as? Int
        if (existingPolicy != null && existingPolicy == policyId && mBinding.vMyOrdersBottomAd.childCount > 0) {
            mBinding.vMyOrdersBottomAd.visibility = android.view.View.VISIBLE
            return
        }

        mBinding.vMyOrdersBottomAd.tag = policyId
        // The container stays hidden until onAdShown confirms that an ad actually appeared.
        mBinding.vMyOrdersBottomAd.visibility = android.view.View.GONE

        mBinding.vMyOrdersBottomAd.show(
            placement = placement,
            scene = AdScene(
                page = "my_orders",
                extras = mapOf(
                    "slot_key" to "my_orders_bottom",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // The container may have been cleared or given another policy after this
                    // request began, so callbacks whose policyId no longer matches the tag are
                    // dropped.
                    if ((mBinding.vMyOrdersBottomAd.tag as? Int) != policyId) return
                    mBinding.vMyOrdersBottomAd.visibility = android.view.View.VISIBLE
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if ((mBinding.vMyOrdersBottomAd.tag as? Int) != policyId) return
                    // A click hides the banner, but the tag stays set, so a later render with the
                    // same policy shows the same ad again.
                    mBinding.vMyOrdersBottomAd.visibility = android.view.View.GONE
                }
            }
        )
    }

    /** 信息流：无数据时显示单条信息流广告。 */
    private fun renderEmptyFeedAd() {
        val placement = emptyFeedPlacement
        // This is the reverse of the banner: the feed ad shows only while no cards are loaded.
        if (placement == null || currentCards.isNotEmpty()) {
            mBinding.adSlotBottom.clear()
            mBinding.adSlotBottom.tag = null
            mBinding.adSlotBottom.visibility = android.view.View.GONE
            return
        }

        val policyId = placement.policyId
        val existingPolicy = mBinding.adSlotBottom.tag as? Int
        if (existingPolicy != null && existingPolicy == policyId && mBinding.adSlotBottom.childCount > 0) {
            // 已经加载过且无数据场景复用
            mBinding.adSlotBottom.visibility = android.view.View.VISIBLE
            return
        }

        mBinding.adSlotBottom.tag = policyId
        mBinding.adSlotBottom.visibility = android.view.View.GONE

        mBinding.adSlotBottom.show(
            placement = placement,
            scene = AdScene(
                page = "my_orders",
                extras = mapOf(
                    "slot_key" to "my_orders_empty_feed",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    if ((mBinding.adSlotBottom.tag as? Int) != policyId) return
                    // Cards may have loaded between the request and this callback, so emptiness is
                    // checked again before the ad is shown.
                    if (currentCards.isNotEmpty()) {
                        // 列表已有数据时移除广告
                        mBinding.adSlotBottom.clear()
                        mBinding.adSlotBottom.tag = null
                        mBinding.adSlotBottom.visibility = android.view.View.GONE
                    } else {
                        mBinding.adSlotBottom.visibility = android.view.View.VISIBLE
                    }
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if ((mBinding.adSlotBottom.tag as? Int) != policyId) return
                    // The tag stays set, so a later render in the empty state reuses this ad and
                    // shows it again.
                    mBinding.adSlotBottom.visibility = android.view.View.GONE
                }
            }
        )
    }

    private fun setupAdapterListeners() {
        orderAdapter.clickListener = { card, task ->
            // 行内按钮按接口给出的路径催审或领奖，其余进入任务详情。
            val path = task.operationButtons.lastOrNull()?.path.orEmpty()
            when {
                // Matched by suffix, so any host or prefix before these paths triggers the inline
                // action.
                path.endsWith("my-orders/urge") -> mViewModel.urgeReview(task.taskId)
                path.endsWith("my-orders/claim") -> mViewModel.claimReward(task.taskId)
                else -> openTaskDetailIfAllowed(card)
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyOrdersActivity)
            adapter = orderAdapter
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadOrderList(isRefresh = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so the observer sees a page above 1 and
            // appends.
            mViewModel.currentPage++
            mViewModel.loadOrderList(isRefresh = false)
        }
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                // 右侧搜索按钮：跳转到任务订单搜索页面。
                // mViewModel.currentStatus：当前选中的状态，透传给搜索页
                MyOrdersSearchActivity.start(
                    context = this@MyOrdersActivity,
                    presetTaskStatus = mViewModel.currentStatus
                )
            }
        })
    }

    /**
     * 根据接口返回数据动态更新 TabLayout 标题/数量。
     * 仅在结构变化时重建 Tabs，避免无意义抖动。
     */
    private fun syncTabsFromStatusResponse(response: MyOrderListResponse) {
        val ordered = buildOrderedStatusTabs(response)
        // Only a change in length or in taskStatus order counts as a structural change; new names
        // or counts alone just update the titles.
        val statusChanged =
            ordered.size != statusTabs.size ||
                ordered.zip(statusTabs).any { (a, b) -> a.taskStatus != b.taskStatus }

        statusTabs.clear()
        statusTabs.addAll(ordered)

        // Example: the old tabs [99,1,2] and the new [99,1,2] with new counts only have their
        // titles rewritten, and the selection stays as it was.
        if (!statusChanged && mBinding.tabLayout.tabCount == ordered.size) {
            // Update counts only.
            ordered.forEachIndexed { index, item ->
                mBinding.tabLayout.getTabAt(index)?.text = formatTabTitle(item)
            }
            return
        }

        // While this flag is true, the posted select below runs without clearing and reloading the
        // list.
        suppressTabSelectionCallback = true

        tabSelectedListener?.let { mBinding.tabLayout.removeOnTabSelectedListener(it) }

        // All tabs are rebuilt while the old listener is detached, so removing and adding tabs
        // cannot start a load.
        mBinding.tabLayout.removeAllTabs()
        ordered.forEach { item ->
            mBinding.tabLayout.addTab(
                mBinding.tabLayout.newTab().setText(formatTabTitle(item))
            )
        }

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (suppressTabSelectionCallback) return
                val index = tab?.position ?: return
                // 切换前先清理广告与当前列表，再加载新状态的数据
                clearAdsBeforeTabSwitch()

                val selected = statusTabs.getOrNull(index) ?: return
                // 切换 tab 时，状态由用户选择决定。
                mViewModel.currentStatus = selected.taskStatus
                mViewModel.loadOrderList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        tabSelectedListener = listener
        mBinding.tabLayout.addOnTabSelectedListener(listener)

        // If currentStatus is not among the new tabs, the first tab and its status are used.
        // Example: status 5 with tabs [99,1,2] gives index 0 and status 99, and no reload is made
        // here.
        val selectedByStatus = statusTabs.indexOfFirst { it.taskStatus == mViewModel.currentStatus }
        val safeIndex = selectedByStatus.takeIf { it >= 0 } ?: 0
        if (selectedByStatus < 0) {
            mViewModel.currentStatus = statusTabs[0].taskStatus
        }
        // Posted so the select runs after the new tabs are laid out; clearing the flag in the same
        // runnable means only later user taps trigger a reload.
        mBinding.tabLayout.post {
            mBinding.tabLayout.getTabAt(safeIndex)?.select()
            suppressTabSelectionCallback = false
        }
    }

    private fun updateEmptyState(show: Boolean) {
        // The empty view and the list are never shown at the same time.
        mBinding.emptyState.visibility =
            if (show) android.view.View.VISIBLE else android.view.View.GONE
        mBinding.recyclerView.visibility =
            if (show) android.view.View.GONE else android.view.View.VISIBLE
    }

    override fun initData() {
        setStatusBarStyle(false)

        setupTitleBar()
        setupRecyclerView()
        setupRefreshLayout()
        setupAdapterListeners()
        observeData()

        // The list starts visible and the empty view hidden until the first response decides.
        updateEmptyState(false)
    }

    override fun onDestroy() {
        // Ad views are cleared and all card and placement references dropped before the base class
        // tears down the activity.
        mBinding.adSlotBottom.clear()
        mBinding.adSlotBottom.tag = null
        AdManager.removeAd(mBinding.vMyOrdersBottomAd)
        mBinding.vMyOrdersBottomAd.tag = null
        currentCards.clear()
        orderAdapter.clearItems()
        listInsertPlacements = emptyList()
        bottomPlacement = null
        emptyFeedPlacement = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 返回页面时刷新列表
        mViewModel.loadOrderList(isRefresh = true)
    }

    /**
     * The base activity inflates this layout into mBinding.
     */
    override fun setContentView() = R.layout.activity_my_orders
}
