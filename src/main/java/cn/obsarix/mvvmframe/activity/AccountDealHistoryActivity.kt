/*
 * Shows the account deal history as a paged list with pull-to-refresh and load-more. initData
 * attaches the adapter and requests the first page. Refresh and load-more gestures request the
 * first or the next page. Every result comes back through the single records observer, which stops
 * both indicators, replaces or appends rows according to isFirstPage, and marks the end once
 * canLoadMore is false.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.AccountDealHistoryAdapter
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityAccountDealHistoryBinding
import cn.obsarix.mvvmframe.viewmodels.AccountDealHistoryViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.handleResult
import viewmodel.observe
import viewmodel.onSuccess

class AccountDealHistoryActivity : BaseActivity<ActivityAccountDealHistoryBinding, AccountDealHistoryViewModel>() {

    val adapter: AccountDealHistoryAdapter = AccountDealHistoryAdapter()

    companion object {
        // Starts the screen with no extras, so callers pass nothing but a context.
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountDealHistoryActivity::class.java))
        }
    }

    override fun initData() {
        setStatusBarStyle(false)
        // The adapter is attached before the first load, so the first result already has a list to
        // fill.
        mBinding.recyclerView.adapter = adapter
        setupRefreshLayout()
        mViewModel.loadRecords(true)
    }

    private fun setupRefreshLayout() {
        // Clears the no-more-data flag before reloading page one. Without this, a list that once
        // reached its last page would keep load-more disabled after a refresh.
        mBinding.refreshLayout.setOnRefreshListener { _ ->
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadRecords(true)
        }
        // The next page arrives through the same records observer as a refresh.
        mBinding.refreshLayout.setOnLoadMoreListener { _ ->
            mViewModel.loadMore()
        }
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onRightClick() {
            }

            override fun onLeftClick() {
                finish()
            }
        })
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.records) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            handleResult(
                result = result.onSuccess { data ->
                    data?.let { records ->
                        if (mViewModel.isFirstPage()) {
                            adapter.setData(records)
                        } else {
                            adapter.addData(records)
                        }
                        // finishLoadMoreWithNoMoreData() is reached only with non-null data; errors leave the adapter and
                        // this state unchanged.
                        if (!mViewModel.canLoadMore()) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                onError = { _ -> }
            )
        }
    }

    override fun setContentView(): Int {
        return R.layout.activity_account_deal_history
    }

}
