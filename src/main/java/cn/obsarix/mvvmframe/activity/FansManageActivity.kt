/*
 * Runs the fan management screen: a tab row, a search box and a pull-to-refresh list of fan cards,
 * plus a header of fan statistics. Each user trigger (tab tap, keyboard search, pull-down) first
 * writes its filter into the view model (filterTab or keyword), clears the no-more-data flag and
 * then calls loadFans(true); scrolling to the bottom calls loadMore instead. Results come back
 * only through the observed stats and fans streams, which stop the refresh indicators, fill the
 * adapter and switch between the list and the empty placeholder.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.SimpleItemAnimator

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.FanCardAdapter
import cn.obsarix.mvvmframe.adapter.mine.FansTabAdapter
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityFansManageBinding
import cn.obsarix.mvvmframe.viewmodels.FansManageViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import app.util.showToast

import viewmodel.handleResult
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 粉丝管理页
 */
class FansManageActivity : BaseActivity<ActivityFansManageBinding, FansManageViewModel>() {

    private lateinit var tabAdapter: FansTabAdapter
    private lateinit var fanAdapter: FanCardAdapter

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, FansManageActivity::class.java))
        }
    }

    override fun setContentView(): Int = R.layout.activity_fans_manage

    /** 隐藏键盘并清除搜索框焦点。 */
    private fun hideKeyboardAndClearSearchFocus() {
        // The safe cast makes imm null if the service is not an InputMethodManager, and then only
        // the focus is cleared.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With no focused view, the search box supplies the window token, so hiding the keyboard
        // still has a window to act on.
        val focusView = currentFocus ?: mBinding.editText
        imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
        mBinding.editText.clearFocus()
    }

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        setupTabs()
        setupFanList()
        setupSearch()
        setupRefresh()
        // 首次加载数据
        mViewModel.loadFans(true)
    }

    /** 初始化标题栏：左侧返回，右侧提示 */
    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                showToast(getString(R.string.fans_title_right_tip))
            }
        })
    }

    /** Tab 初始化及切换回调 */
    private fun setupTabs() {
        tabAdapter = FansTabAdapter()
        mBinding.secondRecyclerView.adapter = tabAdapter
        tabAdapter.setData(
            listOf(
                getString(R.string.fans_tab_first),
                getString(R.string.fans_tab_second),
                getString(R.string.fans_tab_third),
                getString(R.string.fans_tab_fourth)
            )
        )
        // The position is stored as filterTab, so it follows the order of the four titles above,
        // from 0 to 3.
        tabAdapter.setOnItemClickListener { _, _, position ->
            hideKeyboardAndClearSearchFocus()
            tabAdapter.setSelectedPosition(position)
            mViewModel.filterTab = position
            // A previous filter may have marked the list as exhausted; without this reset,
            // load-more would stay blocked for the new filter.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadFans(true)
        }
    }

    /** 初始化粉丝列表 */
    private fun setupFanList() {
        // All five card actions currently only show the same toast.
        fanAdapter = FanCardAdapter(
            onSendMsg = { showToast("功能开发中") },
            onAddTag = { showToast("功能开发中") },
            onRemark = { showToast("功能开发中") },
            onBlock = { showToast("功能开发中") },
            onRemove = { showToast("功能开发中") },
        )
        mBinding.recyclerView.adapter = fanAdapter
        // 关闭变更动画
        (mBinding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /** 搜索框：监听软键盘搜索键，触发关键字搜索 */
    private fun setupSearch() {
        // Returning true consumes the search action; any other action returns false and is left to
        // the default handling.
        mBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboardAndClearSearchFocus()
                // Surrounding spaces are dropped, so a box holding only spaces searches with an
                // empty keyword.
                mViewModel.keyword = mBinding.editText.text.toString().trim()
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadFans(true)
                true
            } else {
                false
            }
        }
    }

    /** 下拉刷新/上拉加载更多 */
    private fun setupRefresh() {
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadFans(true)
        }
        // This is the only trigger that calls loadMore; all other triggers reload through
        // loadFans(true).
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // 顶部统计数据观察
        observe(mViewModel.stats) { resultState ->
            handleResult(resultState) { statsBean ->
                statsBean?.let {
                    // Header mapping: a todayNew of 5 shows as "+5" and an activeRate of 37 shows
                    // as "37%".
                    mBinding.thirdTextView.text = it.totalFans.toString()
                    mBinding.secondTextView.text = "+${it.todayNew}"
                    mBinding.firstTextView.text = "${it.activeRate}%"
                }
            }
        }
        // 粉丝列表观察
        observe(mViewModel.fans) { resultState ->
            // 数据拿到后结束刷新和加载更多
            mBinding.refreshLayout.finishRefresh()
            // Both indicators are stopped before the result is checked, so neither spinner is left
            // running on success or on error.
            mBinding.refreshLayout.finishLoadMore()
            
            resultState.onSuccess { list ->
                list?.let {
                    // The adapter is given the list exactly as the view model delivers it.
                    fanAdapter.setData(it)
                    updateEmptyState(it.isEmpty())
                    // Once the view model reports no further pages, load-more stays off until a
                    // tab change, a search or a refresh resets it.
                    if (!mViewModel.canLoadMore()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError {
                // On error the placeholder depends on the items already shown, so a failed load
                // keeps the current list visible.
                updateEmptyState(fanAdapter.getData().isEmpty())
                showToast(it.msg)
            }
        }
    }

    /** 根据数据是否为空切换「空状态占位」与「列表」的显示 */
    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
