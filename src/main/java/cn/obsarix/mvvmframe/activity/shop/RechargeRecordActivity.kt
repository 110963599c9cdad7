/*
 * Shows a paged list of recharge records and lets the user pay a pending one again with Alipay.
 * initData connects the adapter and the refresh layout, then requests the first page. The records
 * observer passes each page to the view model, then replaces or appends adapter rows. A click on a
 * record passes several checks before payment starts in lifecycleScope. A successful payment
 * reloads the list from the first page.
 */
package cn.obsarix.mvvmframe.activity.shop

import alipay.AlipayHelper
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.RechargeRecordAdapter
import cn.obsarix.mvvmframe.bean.shop.RechargeRecordBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityRechargeRecordBinding
import cn.obsarix.mvvmframe.viewmodels.shop.RechargeRecordViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import kotlinx.coroutines.launch
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class RechargeRecordActivity : BaseActivity<ActivityRechargeRecordBinding, RechargeRecordViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    RechargeRecordActivity::class.java
                )
            )
        }
    }

    private val adapter = RechargeRecordAdapter()

    // Prevents starting a second payment while one is still in progress
    private var isPaying = false

    override fun setContentView(): Int = R.layout.activity_recharge_record

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.recyclerView.adapter = adapter

        adapter.setClickListener { record ->
            handlePendingPayClick(record)
        }

        // Hides the empty view until the first result arrives.
        updateEmptyState(false)
        setupRefreshLayout()
        mViewModel.loadRecords(refresh = true)
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onRightClick() {}
            override fun onLeftClick() {
                finish()
            }
        })
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Stops both the refresh and load-more indicators on every success or error, because one
        // stream answers both kinds of request.
        observe(mViewModel.records) { resultState ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            resultState.onSuccess { bean ->
                bean ?: return@onSuccess
                // Hands the page to the view model before the paging checks below read its state.
                mViewModel.onPageLoaded(bean)
                if (mViewModel.isFirstRecordPage()) {
                    adapter.setData(bean.list)
                } else {
                    adapter.addData(bean.list)
                }
                if (!mViewModel.canLoadMore()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // Checks the adapter's accumulated rows, not just this page, so an empty later
                // page keeps earlier rows visible.
                updateEmptyState(adapter.data.isEmpty())
            }.onError {
                updateEmptyState(adapter.data.isEmpty())
            }
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data flag left by an earlier last page; without this, load-more
            // would stay disabled after a refresh.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadRecords(refresh = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Checks run in this order: no payment already running, then the order has not expired, then
     * the order string is not blank. Each failed check shows a toast and returns without paying.
     */
    private fun handlePendingPayClick(record: RechargeRecordBean) {
        if (isPaying) {
            showToast(this, "正在拉起支付，请稍后")
            return
        }
        if (record.isExpired()) {
            showToast(this, "订单已过期，请重新下单")
            return
        }

        val preOrderStr = record.preOrderStr.trim()
        if (preOrderStr.isEmpty()) {
            showToast(this, "当前订单暂无可用支付参数，请刷新后重试")
            return
        }

        // Set before the coroutine starts, so a tap during the suspended pay call is rejected. The
        // finally block clears it even if pay throws or the scope is cancelled.
        isPaying = true
        lifecycleScope.launch {
            try {
                val result = AlipayHelper.pay(this@RechargeRecordActivity, preOrderStr)
                if (result.isSuccess) {
                    showToast(this, getString(R.string.pay_success))
                    // Resets paging the same way a pull-to-refresh does, so the reloaded list can
                    // load more pages.
                    mBinding.refreshLayout.setNoMoreData(false)
                    mViewModel.loadRecords(refresh = true)
                } else {
                    // Checks cancelled first, then pending, and otherwise uses the helper's error
                    // text or a generic failure message.
                    val message = when {
                        result.isCancelled -> "已取消支付"
                        result.isPending -> "支付处理中，请稍后刷新订单状态"
                        else -> result.errorMsg ?: "支付失败"
                    }
                    showToast(this, message)
                }
            } finally {
                isPaying = false
            }
        }
    }
}
