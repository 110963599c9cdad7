package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.mine.MyOrderMixedListAdapter
import cn.obsarix.mvvmframe.bean.mine.MyOrderCardBean
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityMyOrdersSearchBinding
import cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel
import kotlinx.coroutines.launch

/**
 * 我的订单搜索页
 * 接口不支持关键词，按状态分页拉取订单后在本地按任务名称或ID匹配。
 */
class MyOrdersSearchActivity : BaseLibraryActivity<ActivityMyOrdersSearchBinding, MyOrdersViewModel>() {

    companion object {
        private const val EXTRA_TASK_STATUS = "preset_task_status"

        fun start(context: Context, presetTaskStatus: Int) {
            val intent = Intent(context, MyOrdersSearchActivity::class.java)
            intent.putExtra(EXTRA_TASK_STATUS, presetTaskStatus)
            context.startActivity(intent)
        }
    }

    private val orderAdapter = MyOrderMixedListAdapter()

    /** 已拉取的订单（分页累加） */
    private val loadedCards = mutableListOf<MyOrderCardBean>()

    private var keyword = ""

    override fun setContentView() = R.layout.activity_my_orders_search

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.searchInput.hint = "搜索订单任务名称或ID"
        mBinding.searchInput.setSingleLine()
        mBinding.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        mViewModel.currentStatus = intent.getIntExtra(EXTRA_TASK_STATUS, 99)
        mBinding.resultsRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.resultsRecyclerView.adapter = orderAdapter
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.visibility = View.GONE
    }

    override fun initListener() {
        mBinding.backIcon.setOnClickListener { finish() }
        mBinding.cancelText.setOnClickListener { finish() }
        mBinding.clearIcon.setOnClickListener { mBinding.searchInput.setText("") }
        mBinding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        mBinding.refreshLayout.setOnLoadMoreListener { loadNextPage() }
        orderAdapter.clickListener = { card, _ ->
            // 与订单列表一致：有可执行操作的订单才进入详情
            if (card.taskList.any { it.operationButtons.isNotEmpty() }) {
                CpaTaskDetailActivity.start(this, card.adItem.itemId, true)
            } else {
                showToast(getString(R.string.my_orders_no_operation))
            }
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch {
            mViewModel.orderList.collect { state ->
                mBinding.refreshLayout.finishLoadMore()
                when (state) {
                    is ResultState.Success -> {
                        if (mViewModel.currentPage == 1) loadedCards.clear()
                        loadedCards.addAll(state.data.list)
                        val hasMore = loadedCards.size < state.data.total && state.data.list.isNotEmpty()
                        mBinding.refreshLayout.setNoMoreData(!hasMore)
                        renderResults(hasMore)
                    }
                    is ResultState.Error -> {
                        // 加载更多失败时回退页码，下次重新请求该页
                        if (mViewModel.currentPage > 1) mViewModel.currentPage--
                        showToast(state.error.msg)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun search() {
        keyword = mBinding.searchInput.text.toString().trim()
        if (keyword.isEmpty()) {
            showToast("请输入任务名称或ID")
            return
        }
        mBinding.historyLayout.visibility = View.GONE
        mBinding.hotLayout.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        mBinding.refreshLayout.setNoMoreData(false)
        mViewModel.loadOrderList(isRefresh = true)
    }

    private fun loadNextPage() {
        mViewModel.currentPage++
        mViewModel.loadOrderList(isRefresh = false)
    }

    private fun renderResults(hasMore: Boolean) {
        val matched = loadedCards.filter { card ->
            card.adItem.itemId.toString() == keyword ||
                card.adItem.itemTitle.contains(keyword, ignoreCase = true) ||
                card.taskList.any { it.taskName.contains(keyword, ignoreCase = true) }
        }
        orderAdapter.setMixedData(matched, emptyList())
        // 本页没有匹配时继续向后翻页，直到找到或没有更多
        if (matched.isEmpty()) {
            if (hasMore) loadNextPage() else showToast("没有找到相关订单")
        }
    }
}
