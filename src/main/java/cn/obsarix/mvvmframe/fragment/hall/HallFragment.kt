/*
 * Drives a hall screen with a tab strip of top-level categories, a horizontal chip row of
 * subcategories and a task feed, all fed by HallViewModel. initData builds the adapters and
 * listeners before it subscribes and calls refresh, so every observer finds its adapter ready. A
 * hallData result replaces the stored tasks and a moreTasks result appends to them. Both results,
 * and any placement update, go through rebuildTaskList, which merges tasks with ad placements. On
 * the first screen the placements are held back for one second by a posted Runnable. The category
 * tree is built only while the stored tree is empty, with "all" entries prepended, and tab or chip
 * clicks pass category ids to the view model.
 */
package cn.obsarix.mvvmframe.fragment.hall

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.SearchActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.hall.CategoryChipAdapter
import cn.obsarix.mvvmframe.adapter.hall.HallFeedListAdapter
import cn.obsarix.mvvmframe.bean.hall.CategoryNode
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.databinding.FragmentHallBinding
import cn.obsarix.mvvmframe.viewmodels.HallViewModel
import com.google.android.material.tabs.TabLayout
import ad.placement.AdRuntimePlacement
import ad.pangle.reward.ActivityViewHelper
import ad.pangle.reward.AdConfigState
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 大厅 Fragment。
 *
 * 结构按"tab 选一级、chip 选二级"的约定执行：
 *   - tabs 由接口返回的分类树构建，二级分类显示在 chip 中
 *   - 点击一级 tab 按一级分类筛选
 *   - 点击二级 chip 按二级分类筛选
 *   - 支持下拉刷新和加载更多
 */
class HallFragment : BaseLibraryFragment<FragmentHallBinding, HallViewModel>() {

    private lateinit var chipAdapter: CategoryChipAdapter
    private lateinit var taskAdapter: HallFeedListAdapter
    /** 首次返回的分类树；仅在为空时更新。 */
    private var categoryTree: List<CategoryNode> = emptyList()
    /** 已加载的推荐任务列表。 */
    private val allRecommendTasks = ArrayList<RecommendTaskBean>()
    /**
     * Latest placements from the view model; the feed gets them only once
     * shouldDelayFirstScreenAdInsert returns false.
     */
    private var hallListAdPlacements: List<AdRuntimePlacement> = emptyList()
    /**
     * Non-null while a delayed insert is posted. It blocks a second post and lets onDestroyView
     * cancel the pending one.
     */
    private var firstScreenAdInsertRunnable: Runnable? = null
    /**
     * Set only by the posted Runnable and never reset here, so after the first release placements
     * merge at once.
     */
    private var firstScreenAdInsertReleased = false

    override fun setContentView(): Int = R.layout.fragment_hall

    override fun initData() {
        // 进入大厅时预热广告链路
        prewarmAdChain()
        setupStatusBar()
        setupSearchEntry()
        setupTabLayout()
        setupChipRecyclerView()
        setupTaskRecyclerView()
        setupRefreshLayout()
        // Observers call taskAdapter and chipAdapter, so the setup calls above must run first;
        // refresh comes last so its result reaches live observers.
        observeData()
        mViewModel.refresh()
    }

    private fun prewarmAdChain() {
        AdConfigState.prewarm(requireContext().applicationContext)
    }

    private fun observeData() {
        observe(mViewModel.hallData) { result ->
            mBinding.refreshLayout.finishRefresh()
            result.onSuccess { data ->
                data ?: return@onSuccess
                // 分类树只在尚未构建时更新，并补上"全部"分类
                if (categoryTree.isEmpty()) updateCategoryTree(prependAllCategory(data.categoryTree))
                // A hallData result is a full list, so earlier pages are dropped rather than
                // merged.
                allRecommendTasks.clear()
                allRecommendTasks.addAll(data.list)
                // rebuild task list and apply ad placement split
                rebuildTaskList()
                // resetNoMoreData re-enables load-more after an earlier page set the no-more-data
                // footer.
                if (!mViewModel.canLoadMore()) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                else mBinding.refreshLayout.resetNoMoreData()
            }.onError { mBinding.refreshLayout.finishRefresh(false) }
        }
        observe(mViewModel.moreTasks) { result ->
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess { list ->
                if (list == null) return@onSuccess
                allRecommendTasks.addAll(list)
                rebuildTaskList()
                // This path only ever sets the no-more footer; clearing it is left to the hallData
                // branch.
                if (!mViewModel.canLoadMore()) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }.onError { mBinding.refreshLayout.finishLoadMore(false) }
        }
        // Placements can arrive before or after tasks; each arrival rebuilds so whichever comes
        // second completes the feed.
        observe(mViewModel.hallListAdPlacements) { placements ->
            hallListAdPlacements = placements
            rebuildTaskList()
        }
    }

    private fun rebuildTaskList() {
        // Example: 8 tasks and 2 placements arrive before release, so the feed shows the 8 tasks
        // alone, and 1000 ms later the Runnable rebuilds with both placements.
        if (shouldDelayFirstScreenAdInsert()) {
            taskAdapter.submitFeed(allRecommendTasks, emptyList())
            scheduleFirstScreenAdInsert()
            return
        }
        taskAdapter.submitFeed(allRecommendTasks, hallListAdPlacements)
    }

    private fun setupTaskRecyclerView() {
        taskAdapter = HallFeedListAdapter()
        // Adapter items mix tasks and ad entries; a click on a non-task position is ignored.
        taskAdapter.setOnItemClickListener { _, _, position ->
            val feedItem = taskAdapter.items.getOrNull(position) as? HallFeedListAdapter.FeedItem.Task
                ?: return@setOnItemClickListener
            CpaTaskDetailActivity.start(requireContext(), feedItem.task.adItem.itemId)
        }
        mBinding.gridView.adapter = taskAdapter
        // 任务卡片之间加 10dp 间距，最后一个 item 不追加
        mBinding.gridView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // The last item gets no bottom gap, so the list doesn't end with extra space.
                if (adapter != null && position == adapter.itemCount - 1) return
                // 10dp converted to pixels, e.g. density 3.0 gives a 30 px bottom offset.
                outRect.bottom = (10 * resources.displayMetrics.density).toInt()
            }
        })
    }

    /**
     * 首屏已有任务且有广告位、尚未放行时，先只展示任务，
     * 广告占位项延迟 1s 后再插进 Feed。
     */
    private fun shouldDelayFirstScreenAdInsert(): Boolean {
        if (firstScreenAdInsertReleased) return false
        // With no tasks yet there is nothing to show first, so placements are not delayed.
        if (allRecommendTasks.isEmpty()) return false
        return hallListAdPlacements.isNotEmpty()
    }

    private fun scheduleFirstScreenAdInsert() {
        // Several rebuilds within the delay share the one pending Runnable instead of stacking
        // posts.
        if (firstScreenAdInsertRunnable != null) return
        val runnable = Runnable {
            firstScreenAdInsertRunnable = null
            // Setting the flag before rebuilding makes shouldDelayFirstScreenAdInsert return
            // false, so this rebuild submits the placements.
            firstScreenAdInsertReleased = true
            rebuildTaskList()
        }
        firstScreenAdInsertRunnable = runnable
        mBinding.gridView.postDelayed(runnable, FIRST_SCREEN_AD_INSERT_DELAY_MS)
    }

    private fun setupChipRecyclerView() {
        chipAdapter = CategoryChipAdapter { node ->
            // 点击二级 chip 时按二级分类筛选
            mViewModel.filterBySecondCate(node.id)
            // The filter request goes out before the chip is highlighted; chip state doesn't wait
            // for the result.
            chipAdapter.setSelectedId(node.id)
        }
        mBinding.listView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        mBinding.listView.adapter = chipAdapter
    }

    private fun setupTabLayout() {
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                // A tab position beyond the stored tree is ignored instead of throwing.
                if (position >= categoryTree.size) return
                val firstCate = categoryTree[position]
                // 点击一级 tab 时按一级分类筛选
                mViewModel.filterByFirstCate(firstCate.id)
                updateSubCategories(firstCate)
            }
        })
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { mViewModel.refresh() }
        mBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMore() }
    }

    /**
     * 更新分类：
     *  - tabs 由一级分类构建
     *  - 默认显示第一个一级分类的二级分类 chip
     */
    private fun updateCategoryTree(categoryTree: List<CategoryNode>) {
        // The field is stored before tabs are added, because the tab listener looks up
        // categoryTree by position when a tab becomes selected.
        this.categoryTree = categoryTree
        mBinding.tabLayout.removeAllTabs()
        categoryTree.forEach { node ->
            val tab = mBinding.tabLayout.newTab().setText(node.name)
            mBinding.tabLayout.addTab(tab)
        }
        if (categoryTree.isNotEmpty()) {
            updateSubCategories(categoryTree[0])
        }
    }

    /** 根据当前一级 tab 更新 chip，并重置选中项。 */
    private fun updateSubCategories(root: CategoryNode) {
        chipAdapter.submitList(root.children)
        // Selects id 0, which after prependAllCategory is the "all" chip of every top-level
        // category.
        chipAdapter.setSelectedId(0)
    }

    /**
     * 为分类树补上"全部"：
     *  - 每个 children 中还没有 id=0 项的一级分类，在 children 首位插入"全部"（id=0，type=2）
     *  - 顶层补一个"全部"节点（id=0，type=1），children 为一个"全部"项加上
     *    各一级分类下去重后的二级分类平铺
     */
    private fun prependAllCategory(raw: List<CategoryNode>): List<CategoryNode> {
        val allText = getString(R.string.category_all)
        val tagged = raw.map { firstCate ->
            if (firstCate.children.any { it.id == 0 }) return@map firstCate
            val allChild = CategoryNode(id = 0, name = allText, level = 2, parentId = firstCate.id, isSelected = true, children = emptyList())
            // Example: children [5, 6] become [all(0), 5, 6], with parentId set to that category's
            // id.
            firstCate.copy(children = listOf(allChild) + firstCate.children)
        }
        val allNode = CategoryNode(id = 0, name = allText, level = 1, parentId = null, isSelected = true, children = emptyList())
        val flatSub = mutableListOf<CategoryNode>().apply {
            add(CategoryNode(id = 0, name = allText, level = 2, parentId = 0, isSelected = true, children = emptyList()))
            // Example: A has [all, 1, 2] and B has [all, 2, 3], so the flat list is [all, 1, 2,
            // 3], in first-seen order.
            val seen = LinkedHashSet<Int>()
            for (firstCate in tagged) {
                for (child in firstCate.children) {
                    // Per-category "all" entries are skipped so only the one added above remains.
                    if (child.id != 0 && seen.add(child.id)) add(child)
                }
            }
        }
        // The synthetic node goes first, so tab 0 always filters by id 0.
        return listOf(allNode.copy(children = flatSub)) + tagged
    }

    /** 进入搜索页的入口。 */
    private fun setupSearchEntry() {
        mBinding.imageView.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }

    /**
     * 应用大厅的浅色状态栏样式。
     *
     * onHiddenChanged(false) / onResume 两处都会调用。
     */
    private fun applyLightStatusBarStyle() {
        ActivityViewHelper.applyStatusBarStyle(this, false)
    }

    /** 为状态栏占位 View 设置高度，并应用状态栏样式。 */
    private fun setupStatusBar() {
        ActivityViewHelper.applyPlaceholderHeight(requireContext(), mBinding.statusBarPlaceholder)
        applyLightStatusBarStyle()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            applyLightStatusBarStyle()
            // Coming back from hidden reloads the feed through hallData, which replaces the task
            // list.
            mViewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        applyLightStatusBarStyle()
        // Each resume triggers a refresh as well, so entering the screen can request data twice
        // (from initData and from here).
        mViewModel.refresh()
    }

    override fun onDestroyView() {
        // Cancels a pending insert so it can't rebuild against a destroyed view; the fields are
        // cleared so a new view rebuilds the tree.
        firstScreenAdInsertRunnable?.let { mBinding.gridView.removeCallbacks(it) }
        firstScreenAdInsertRunnable = null
        allRecommendTasks.clear()
        categoryTree = emptyList()
        super.onDestroyView()
    }

    companion object {
        fun create(): HallFragment = HallFragment()
        /**
         * Delay used by scheduleFirstScreenAdInsert before placements join the first screen.
         */
        private const val FIRST_SCREEN_AD_INSERT_DELAY_MS = 1000L
    }
}
