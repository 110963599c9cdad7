/*
 * Paged list of member purchase records. initData hides the empty view and requests the first
 * page. Pull-to-refresh clears the no-more-data flag and reloads from the start, while load-more
 * requests the next page. Every records result ends both refresh and load-more indicators, since
 * one observer serves both. A page 1 result replaces the adapter data, later pages append to it,
 * and the view model receives the total page count to decide whether more pages remain.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.view.View
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.MemberPurchaseRecordAdapter
import cn.obsarix.mvvmframe.databinding.ActivityMemberPurchaseHistoryBinding
import cn.obsarix.mvvmframe.viewmodels.MemberPurchaseHistoryViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class MemberPurchaseHistoryActivity :
    BaseLibraryActivity<ActivityMemberPurchaseHistoryBinding, MemberPurchaseHistoryViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MemberPurchaseHistoryActivity::class.java))
        }
    }

    /**
     * Holds the accumulated rows across loads, and its data decides the empty state after errors.
     */
    private val adapter = MemberPurchaseRecordAdapter()

    override fun setContentView(): Int = R.layout.activity_member_purchase_history

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        setupList()
        observeData()
        updateEmptyState(false)
        mViewModel.loadRecords(true)
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })
    }

    private fun setupList() {
        mBinding.recyclerView.adapter = adapter
        // refresh listener
        mBinding.refreshLayout.setOnRefreshListener {
            // Cleared before reloading so a list that had reached its end can load more again.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadRecords(true)
        }
        // load-more listener
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadRecords(false)
        }
    }

    private fun observeData() {
        observe(mViewModel.records) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            result.onSuccess { data ->
                data?.let {
                    // The view model gets the total pages before canLoadMore is checked below.
                    mViewModel.onLoadSuccess(it.pagination.totalPages)
                    // Page 1 replaces the rows. Page 3, for example, appends, and emptiness is
                    // then judged on the whole adapter list rather than the new page alone.
                    val list = if (it.pagination.page == 1) {
                        adapter.setData(it.list)
                        it.list
                    } else {
                        adapter.addData(it.list)
                        adapter.data
                    }
                    updateEmptyState(list.isEmpty())
                    if (!mViewModel.canLoadMore()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError {
                // On failure the existing rows stay, so the empty view appears only if nothing was
                // loaded before.
                updateEmptyState(adapter.data.isEmpty())
            }
        }
    }

    private fun updateEmptyState(empty: Boolean) {
        // contentLayout serves as the empty view and is visible exactly when the list is hidden.
        mBinding.contentLayout.visibility = if (empty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
