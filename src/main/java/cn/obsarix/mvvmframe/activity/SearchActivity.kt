package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import ad.pangle.reward.DialogHelper
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.hall.HallTaskAdapter
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivitySearchBinding
import cn.obsarix.mvvmframe.databinding.ItemHistoryTagBinding
import cn.obsarix.mvvmframe.utils.SearchHistoryManager
import cn.obsarix.mvvmframe.viewmodels.SearchState
import cn.obsarix.mvvmframe.viewmodels.SearchViewModel
import kotlinx.coroutines.launch

/**
 * 任务搜索页：关键词搜索（纯数字按任务ID）+ 本地搜索历史
 */
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {

    private val taskAdapter = HallTaskAdapter()

    override fun setContentView(): Int = R.layout.activity_search

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.searchInput.hint = "搜索任务名称或ID"
        mBinding.searchInput.setSingleLine()
        mBinding.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        SearchHistoryManager.init(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = taskAdapter
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.emptyText.text = "暂无相关任务"
        mViewModel.loadHistory()
    }

    override fun initListener() {
        mBinding.backButton.setOnClickListener { finish() }
        mBinding.searchButton.setThrottledClick { doSearch() }
        mBinding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                true
            } else {
                false
            }
        }
        // 清空输入框后回到搜索历史
        mBinding.searchInput.doAfterTextChanged {
            if (it.isNullOrBlank() && mViewModel.searchState.value != SearchState.History) {
                mViewModel.backToHistory()
            }
        }
        mBinding.clearButton.setThrottledClick { showClearHistoryDialog() }
        mBinding.refreshLayout.setOnLoadMoreListener { mViewModel.loadMore() }
        taskAdapter.setOnItemClickListener { _, _, position ->
            taskAdapter.getData().getOrNull(position)?.let {
                CpaTaskDetailActivity.start(this, it.adItem.itemId)
            }
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch { mViewModel.historyList.collect { renderHistory(it) } }
        lifecycleScope.launch { mViewModel.searchState.collect { renderState(it) } }
        // 第一页结果替换列表
        lifecycleScope.launch {
            mViewModel.searchResult.collect { result ->
                if (result is ResultState.Success) {
                    taskAdapter.setData(result.data.list)
                    mBinding.recyclerView.scrollToPosition(0)
                    mBinding.refreshLayout.setNoMoreData(!mViewModel.canLoadMore())
                }
            }
        }
        // 加载更多结果追加到列表
        lifecycleScope.launch {
            mViewModel.moreResult.collect { result ->
                mBinding.refreshLayout.finishLoadMore()
                when (result) {
                    is ResultState.Success -> {
                        taskAdapter.addData(result.data.list)
                        mBinding.refreshLayout.setNoMoreData(!mViewModel.canLoadMore())
                    }
                    is ResultState.Error -> showToast(result.error.msg)
                    else -> Unit
                }
            }
        }
    }

    private fun doSearch() {
        val keyword = mBinding.searchInput.text.toString().trim()
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容")
            return
        }
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mBinding.searchInput.windowToken, 0)
        mViewModel.search(keyword)
    }

    private fun showClearHistoryDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_confirm) ?: return
        dialog.setText(R.id.tv_dialog_content, "确定清空搜索历史吗？")
        dialog.setOnClick(R.id.tv_dialog_cancel) { dialog.dismiss() }
        dialog.setOnClick(R.id.tv_dialog_confirm) {
            mViewModel.clearHistory()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun renderHistory(history: List<String>) {
        mBinding.tagsLayout.removeAllViews()
        history.forEach { keyword ->
            val tag = ItemHistoryTagBinding.inflate(layoutInflater, mBinding.tagsLayout, false)
            tag.tagText.text = keyword
            tag.tagText.setOnClickListener {
                mBinding.searchInput.setText(keyword)
                mBinding.searchInput.setSelection(keyword.length)
                doSearch()
            }
            mBinding.tagsLayout.addView(tag.root)
        }
        mBinding.clearButton.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun renderState(state: SearchState) {
        val showHistory = state == SearchState.History
        mBinding.historyLayout.visibility = if (showHistory) View.VISIBLE else View.GONE
        mBinding.resultLayout.visibility = if (showHistory) View.GONE else View.VISIBLE
        mBinding.emptyText.visibility = if (state == SearchState.Empty) View.VISIBLE else View.GONE
        mBinding.refreshLayout.visibility = if (state == SearchState.Empty) View.GONE else View.VISIBLE
        if (state != SearchState.Result) {
            taskAdapter.setData(null)
        }
    }
}
