/*
 * Builds the home screen list from several view-model streams and keeps it in step with ad
 * placements and app update prompts. Home data, paged tasks and ad placements are observed
 * separately. Each one updates the shared fields (activityBanners, allRecommendTasks,
 * homeListAdPlacements) and then calls rebuildHomeList, which does nothing until the first home
 * data has arrived. Inline feed ads are held back once, for FIRST_SCREEN_AD_INSERT_DELAY_MS,
 * before they join a non-empty list. A bottom banner is reused while its policyId is unchanged.
 * onDestroyView cancels the posted runnables, clears the banner and stops the adapter timers.
 */
package cn.obsarix.mvvmframe.fragment.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.pangle.reward.ActivityViewHelper
import ad.pangle.reward.AdConfigState
import ad.pangle.reward.Logger
import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdScene
import ad.placement.AdRuntimePlacement as Placement
import app.update.AppUpdater
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.SearchActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.adapter.home.HomeItem
import cn.obsarix.mvvmframe.adapter.home.HomeListAdapter
import cn.obsarix.mvvmframe.bean.home.ActivityBean
import cn.obsarix.mvvmframe.bean.home.HomeDataBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.databinding.FragmentHomeBinding
import cn.obsarix.mvvmframe.viewmodels.HomeViewModel
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 首页
 */
class HomeFragment : BaseLibraryFragment<FragmentHomeBinding, HomeViewModel>() {

    companion object {
        fun create(): HomeFragment = HomeFragment()
        private const val ENABLE_HOME_UPGRADE_DIALOG = true
        /**
         * Delay before inline ads join the first list that has tasks; it applies once per fragment
         * instance.
         */
        private const val FIRST_SCREEN_AD_INSERT_DELAY_MS = 1000L
    }

    private lateinit var adapter: HomeListAdapter
    private val apkUpdateHelper = AppUpdater()
    /**
     * Set to true by the delayed runnable; after that, every rebuild includes inline ads at once.
     */
    private var firstScreenListAdInsertReleased = false
    /**
     * Holds the pending delayed insert; while it is non-null, scheduleFirstScreenListAdInsert does
     * not post a second one.
     */
    private var firstScreenListAdInsertRunnable: Runnable? = null
    /**
     * Reapplied in onResume and onHiddenChanged so the status bar style matches this fragment
     * whenever it returns to view.
     */
    private var currentStatusBarDark = true

    // 刷新任务的Runnable引用
    private val refreshRunnable = Runnable {
        // The runnable is posted with a delay, so the fragment may no longer be added when it
        // runs; the check skips the refresh in that case.
        if (isAdded) {
            mViewModel.refreshData()
        }
    }

    // 已接收到的活动横幅数据
    private var activityBanners: List<ActivityBean> = emptyList()
    // 全量推荐任务列表（支持加载更多时追加）
    private val allRecommendTasks = arrayListOf<RecommendTaskBean>()
    // 首页列表广告位
    private var homeListAdPlacements: List<Placement> = emptyList()
    // 标记首页数据是否已至少返回一次
    private var hasLoadedHomeData = false

    override fun setContentView(): Int = R.layout.j1

    override fun initData() {
        prewarmAdChain()

        // 设置列表顶部留出状态栏和标题栏的高度
        setupStatusBarPadding()

        // 初始化 RecyclerView
        setupRecyclerView()

        // 初始化下拉刷新
        setupRefreshLayout()

        // 模拟搜索框点击跳转搜索页
        mBinding.c.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        // 设置状态栏样式
        setStatusBarDark(true)

        // 观察首页数据
        observe(mViewModel.homeData) { result ->
            result
                .onSuccess { data ->
                    mBinding.f.isRefreshing = false
                    // Null data still stops the refresh spinner but leaves the current list
                    // unchanged.
                    data?.let { onHomeDataLoaded(it) }
                }
                .onError {
                    mBinding.f.isRefreshing = false
                }
        }
        // 观察任务分页数据
        observe(mViewModel.taskList) { result ->
            result.onSuccess { tasks ->
                tasks?.let { appendRecommendTasks(it) }
            }
        }
        // Placements may arrive before home data; rebuildHomeList ignores them until
        // hasLoadedHomeData is true, and the stored value is used on the first real rebuild.
        observe(mViewModel.homeListAdPlacements) { placements ->
            homeListAdPlacements = placements
            rebuildHomeList()
        }

        // 监听版本更新并弹出弹窗
        observe(mViewModel.appVersionUpdate) { response ->
            if (!ENABLE_HOME_UPGRADE_DIALOG) return@observe
            if (response == null) return@observe
            Logger.log("home receive appVersionUpdate: force=${response.forceUpdate}, need=${response.needUpdate}")
            activity?.let {
                val shown = apkUpdateHelper.showUpdateDialog(it, response)
                Logger.log("home try show update dialog from collect: shown=$shown, hostFinishing=${it.isFinishing}")
                // Consumed after any attempt here, even when shown is false; onResume, by
                // contrast, consumes only on success.
                mViewModel.consumeAppVersionUpdate()
            }
        }

        // 首次加载数据
        mViewModel.loadHomeData()
        // 检查版本更新
        mViewModel.checkAppVersionIfNeeded(requireContext().applicationContext)
    }

    private fun prewarmAdChain() {
        AdConfigState.prewarm(requireContext().applicationContext)
    }

    /**
     * 收到首页数据后统一走重建列表入口。
     */
    fun onHomeDataLoaded(data: HomeDataBean) {
        // Replaces the task list rather than merging, so tasks appended by earlier load-more pages
        // are dropped on every home data reload.
        hasLoadedHomeData = true
        activityBanners = data.activities
        allRecommendTasks.clear()
        allRecommendTasks.addAll(data.recommendTasks)
        rebuildHomeList()
    }

    /**
     * 追加推荐任务（用于加载更多），并按当前活动数据重建列表。
     */
    fun appendRecommendTasks(newTasks: List<RecommendTaskBean>) {
        // Appends without removing duplicates; the whole list, banners included, is then rebuilt.
        allRecommendTasks.addAll(newTasks)
        rebuildHomeList()
    }

    /**
     * 重建首页列表：活动横幅、标题、推荐任务（含信息流广告），并渲染底部横幅广告。
     */
    private fun rebuildHomeList() {
        if (!hasLoadedHomeData) {
            return
        }
        val items = mutableListOf<HomeItem>()
        if (activityBanners.isNotEmpty()) {
            items.add(HomeItem.ActivityBannerItem(activityBanners))
        }
        items.add(HomeItem.SectionHeaderItem(getString(R.string.i3)))
        // Only placements whose positionZone and positionKind are both 2 are interleaved into the
        // task list.
        val interleaveInlinePlacements = homeListAdPlacements.filter {
            it.positionZone == 2 && it.positionKind == 2
        }
        // Example: the first rebuild has 5 tasks and 1 inline placement, so the delay applies. The
        // list is shown without ads, and 1000 ms later the runnable sets the released flag and
        // rebuilds with ads. With no tasks, nothing is delayed.
        val delayFirstFeedInsert = shouldDelayFirstScreenListAdInsert(interleaveInlinePlacements)
        val safeInlinePlacements = if (delayFirstFeedInsert) {
            scheduleFirstScreenListAdInsert()
            emptyList()
        } else {
            interleaveInlinePlacements
        }
        items.addAll(buildRecommendItemsWithAds(allRecommendTasks, safeInlinePlacements))
        // Only the first placement with zone 4 and kind 1 is used; any later matches are ignored.
        val bottomBanner = homeListAdPlacements.firstOrNull {
            it.positionZone == 4 && it.positionKind == 1
        }
        adapter.submitList(items)
        renderBottomBannerAd(bottomBanner)
    }

    private fun renderBottomBannerAd(placement: Placement?) {
        // The banner is hidden while the task list is empty, even if a placement exists. Clearing
        // the tag makes the next placement load fresh.
        if (placement == null || allRecommendTasks.isEmpty()) {
            mBinding.h.clear()
            mBinding.h.tag = null
            mBinding.h.visibility = View.GONE
            return
        }
        val bannerPlacementId = placement.policyId
        val existingPlacementId = (mBinding.h.tag as? Int)
        // Rebuilds happen on every page append, so an already filled banner with the same policyId
        // is only shown again, not reloaded.
        if (existingPlacementId == bannerPlacementId && mBinding.h.childCount > 0) {
            mBinding.h.visibility = View.VISIBLE
            return
        }
        // The tag is set before loadAd so callbacks from an earlier load with another policyId
        // fail the tag check below. The view stays hidden until onAdShown.
        mBinding.h.tag = bannerPlacementId
        mBinding.h.visibility = View.GONE
        mBinding.h.loadAd(
            placement = placement,
            scene = AdScene(
                page = "home",
                extras = mapOf(
                    "slot_key" to "home_bottom",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // Acts only if the tag still holds this load's policyId; a later
                    // renderBottomBannerAd may have replaced it.
                    if (mBinding.h.tag as? Int == bannerPlacementId) {
                        mBinding.h.visibility = View.VISIBLE
                    }
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (mBinding.h.tag as? Int == bannerPlacementId) {
                        // After a click the banner is hidden, but the tag is kept, so later
                        // rebuilds with the same id take the early-return path and make it visible
                        // again if it has children.
                        mBinding.h.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun buildRecommendItemsWithAds(
        tasks: List<RecommendTaskBean>,
        placements: List<Placement>
    ): List<HomeItem> {
        // Each task becomes a RecommendTaskItem carrying its large-card flag. Each ad item records
        // its placement, the placement index and the task index passed by AdInterleaver, which
        // decides where the ads go.
        return AdInterleaver.interleave(
            data = tasks,
            placements = placements,
            toDataItem = { task -> HomeItem.RecommendTaskItem(task, task.isLargeCard) },
            toAdItem = { placement, placementIndex, taskIndex ->
                HomeItem.FeedAdItem(placement, placementIndex, taskIndex)
            }
        )
    }

    private fun shouldDelayFirstScreenListAdInsert(placements: List<Placement>): Boolean {
        // Once the first delayed insert has fired, inline ads are never delayed again for this
        // instance.
        if (firstScreenListAdInsertReleased) return false
        val hasTaskBeforeFirstFeedAd = allRecommendTasks.isNotEmpty()
        val hasFeedPlacement = placements.isNotEmpty()
        return hasTaskBeforeFirstFeedAd && hasFeedPlacement
    }

    private fun scheduleFirstScreenListAdInsert() {
        // Repeated rebuilds during the delay window share the single pending runnable.
        if (firstScreenListAdInsertRunnable != null) return
        val task = Runnable {
            // The runnable is cleared and the flag set before the rebuild, so
            // shouldDelayFirstScreenListAdInsert returns false and no new delay is scheduled.
            firstScreenListAdInsertRunnable = null
            firstScreenListAdInsertReleased = true
            rebuildHomeList()
        }
        firstScreenListAdInsertRunnable = task
        // Posted on d so that onDestroyView can cancel it with removeCallbacks on the same view.
        mBinding.d.postDelayed(task, FIRST_SCREEN_AD_INSERT_DELAY_MS)
    }

    private fun setupStatusBarPadding() {
        val statusH = ActivityViewHelper.applyPlaceholderHeight(requireContext(), mBinding.e)
        // A fixed 56 dp converted to pixels. Example: at density 3.0 this is 168 px, so the top
        // padding is the status bar height plus 168.
        val toolbar = (56 * resources.displayMetrics.density).toInt()
        mBinding.d.setPadding(
            mBinding.d.paddingLeft,
            statusH + toolbar,
            mBinding.d.paddingRight,
            mBinding.d.paddingBottom
        )
    }

    private fun setupRecyclerView() {
        adapter = HomeListAdapter(
            onTaskClick = { task ->
                CpaTaskDetailActivity.start(requireContext(), task.adItem.itemId)
            },
            onActivityClick = { banner ->
                handleActivityJump(banner)
            }
        )
        // Removing before posting merges repeated finish events into one refresh, run 500 ms after
        // the last event.
        adapter.onAllTasksFinished = {
            mBinding.d.removeCallbacks(refreshRunnable)
            mBinding.d.postDelayed(refreshRunnable, 500L)
        }
        mBinding.d.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HomeFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisible = lm.findLastVisibleItemPosition()
                    val total = lm.itemCount
                    // 触底时继续加载下一页任务
                    if (lastVisible >= total - 3 && mViewModel.canLoadMore()) {
                        mViewModel.loadMoreTasks()
                    }
                    updateTopBarAlpha()
                }
            })
        }
    }

    private fun updateTopBarAlpha() {}

    private fun setupRefreshLayout() {
        // The spinner is stopped only by the homeData observer, on success or error.
        mBinding.f.setOnRefreshListener {
            mViewModel.refreshData()
        }
        mBinding.f.setColorSchemeResources(R.color.P)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarDark(currentStatusBarDark)
        if (!ENABLE_HOME_UPGRADE_DIALOG) return
        // A pending update left by a failed attempt is retried on each resume and consumed only
        // once the dialog is actually shown.
        mViewModel.appVersionUpdate.value?.let { pending ->
            activity?.let {
                val shown = apkUpdateHelper.showUpdateDialog(it, pending)
                Logger.log("home try show update dialog from onResume: shown=$shown, hostFinishing=${it.isFinishing}")
                if (shown) {
                    mViewModel.consumeAppVersionUpdate()
                }
            }
        }
    }

    private fun setStatusBarDark(isDark: Boolean) {
        ActivityViewHelper.applyStatusBarStyle(this, isDark)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible again it reapplies the status bar style and
        // reloads its data.
        if (!hidden) {
            setStatusBarDark(currentStatusBarDark)
            // 切回首页时刷新数据
            mViewModel.refreshData()
        }
    }

    override fun onDestroyView() {
        // Cleanup runs before super.onDestroyView so the binding views are still reachable for
        // removeCallbacks and clear.
        apkUpdateHelper.cancelDownload()
        firstScreenListAdInsertRunnable?.let { mBinding.d.removeCallbacks(it) }
        firstScreenListAdInsertRunnable = null
        mBinding.h.clear()
        mBinding.h.tag = null
        mBinding.h.visibility = View.GONE
        mBinding.d.removeCallbacks(refreshRunnable)
        adapter.cancelTimers()
        super.onDestroyView()
    }

    /**
     * 处理活动入口跳转
     * WebView：应用内通用 WebView；
     * External：浏览器直接打开；
     * Internal：应用内原生页跳转（如「我的 - 邀请好友」等路由）；
     * 其余类型统一跳转到活动 Tab。
     */
    private fun handleActivityJump(banner: ActivityBean) {
        // The type is trimmed and lowercased, so " WebView" matches the "webview" branch.
        val jumpType = banner.jumpType.trim().lowercase()
        val target = banner.jumpTarget.trim()
        when (jumpType) {
            "webview" -> {
                if (!target.isBlank()) {
                    CommonWebActivity.start(requireContext(), target, banner.name)
                } else {
                    showToast(requireContext(), "活动链接为空")
                }
            }
            "external" -> {
                if (!target.isBlank()) {
                    // runCatching covers startActivity failures such as no app being able to
                    // handle the URI, and shows a toast instead.
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
                    }.onFailure {
                        showToast(requireContext(), "打开链接失败")
                    }
                } else {
                    showToast(requireContext(), "活动链接为空")
                }
            }
            "internal" -> {
                // An unrecognised internal target falls back to opening the activity tab.
                if (!handleInternalJump(banner, target)) {
                    openActivityTab(banner.id)
                }
            }
            else -> openActivityTab(banner.id)
        }
    }

    /**
     * 内部路由跳转：邀请好友跳转至 [InviteFriendActivity]；
     * 「rush」跳转至活动 Tab；
     * @return true 表示已处理跳转。
     */
    private fun handleInternalJump(banner: ActivityBean, target: String): Boolean {
        // The target is compared case-insensitively after trimming. Only the two listed routes
        // return true.
        return when (target.trim().lowercase()) {
            "android-my-main-invite-friend" -> {
                InviteFriendActivity.start(requireContext())
                true
            }
            "rush" -> {
                openActivityTab(banner.id)
                true
            }
            else -> false
        }
    }

    /**
     * 切到「活动」Tab，可透传 [activityId]。
     */
    private fun openActivityTab(activityId: Int) {
        val host = activity
        // Inside MainActivity the tab is switched in place. Otherwise MainActivity is started with
        // tab_index 2, and activity_id is added only when the id is positive.
        if (host is MainActivity) {
            host.navigateToActivityTab(activityId)
        } else {
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                putExtra("tab_index", 2)
                if (activityId > 0) {
                    putExtra("activity_id", activityId)
                }
            }
            startActivity(intent)
        }
    }
}
