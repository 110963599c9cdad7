/*
 * Shows the user's purchase records as a paged list that supports pull-to-refresh and load-more.
 * Refreshing resets the no-more-data flag and requests page one again, and load-more requests the
 * next page. One observer on the view model's records handles every result. It replaces the
 * adapter data when the response is page 1 and appends it otherwise. It then passes the total page
 * count back to the view model, switches between the list and the empty view, and closes load-more
 * once the view model reports no further pages.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.view.View
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.PurchaseRecordAdapter
import cn.obsarix.mvvmframe.databinding.ActivityPurchaseHistoryBinding
import cn.obsarix.mvvmframe.viewmodels.shop.PurchaseHistoryViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class PurchaseHistoryActivity : BaseLibraryActivity<ActivityPurchaseHistoryBinding, PurchaseHistoryViewModel>() {

    private val adapter = PurchaseRecordAdapter()

    override fun setContentView(): Int = R.layout.activity_purchase_history

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        setupList()
        observeData()
        // The empty view starts hidden, and the first page is requested only after the observer is
        // registered.
        updateEmptyState(false)

        mViewModel.loadRecords(true)
    }

    private fun setupTitleBar() {
        mBinding.titleBar.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() = Unit
        })
    }

    private fun setupList() {
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the flag set by finishLoadMoreWithNoMoreData so load-more works again after a
            // refresh.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadRecords(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadRecords(false)
        }
    }

    private fun observeData() {
        observe(mViewModel.records) { result ->
            mBinding.refreshLayout.finishRefresh()
            // Both indicators are stopped on every result because the observer cannot tell which
            // gesture triggered the load.
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess {
                // A successful but null payload leaves the list and the empty state unchanged.
                if (it == null) return@onSuccess
                val data = it.list
                val page = it.pagination
                // The total page count must reach the view model before canLoadMore is checked
                // below.
                mViewModel.onLoadSuccess(page.totalPages)
                // The empty check uses the adapter's full data for later pages, so an empty page 2
                // still shows the list when page 1 had rows.
                val list = if (page.page == 1) {
                    adapter.setData(data)
                    data
                } else {
                    adapter.addData(data)
                    adapter.data
                }
                updateEmptyState(list.isEmpty())
                if (!mViewModel.canLoadMore()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }.onError {
                // On error the empty view reflects the rows already shown, so a failed load-more
                // keeps existing records visible.
                updateEmptyState(adapter.data.isEmpty())
            }
        }
    }

    private fun updateEmptyState(show: Boolean) {
        mBinding.containerLayout.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

}
