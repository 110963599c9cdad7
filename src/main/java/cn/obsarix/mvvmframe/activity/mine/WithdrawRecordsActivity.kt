/*
 * Shows a paged list of withdrawal records for either the user or the merchant scene, with ad
 * placements mixed into the list and a feed ad shown only when there are no records. initData
 * reads the scene from the intent and asks for the first page. Two observers then feed the adapter
 * and the empty-state ad: one for the ad UI state and one for record results. Pull-to-refresh
 * reloads page one and load-more asks for the next page. onDestroy clears the ad container and
 * local state before calling super.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import android.view.View
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.withdraw.WithdrawRecordAdapter
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean
import cn.obsarix.mvvmframe.databinding.ActivityWithdrawRecordsBinding
import cn.obsarix.mvvmframe.viewmodels.WithdrawViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 提现记录页。
 */
class WithdrawRecordsActivity : BaseLibraryActivity<ActivityWithdrawRecordsBinding, WithdrawViewModel>() {

    /**
     * Set only by the ad UI-state observer. Null means no empty-state ad, so renderEmptyFeedAd
     * hides and clears the container.
     */
    private var emptyFeedPlacement: AdRuntimePlacement? = null

    private val recordAdapter = WithdrawRecordAdapter()
    /**
     * Replaced only when the view model reports the first page. Any other successful result is
     * appended, so pages accumulate.
     */
    private val currentRecords = mutableListOf<WithdrawRecordBean>()
    private var listInsertPlacements: List<AdRuntimePlacement> = emptyList()
    /**
     * Passes records and insert placements together, so either observer can rebuild the list
     * without dropping the other's data.
     */
    private fun rebuildMixedList() {
        recordAdapter.submitRecords(currentRecords, listInsertPlacements)
    }

    /**
     * 仅在没有记录时展示空态信息流广告；容器的 tag 记录当前广告的 policyId，
     * 用于避免重复加载并忽略过期的回调。
     */
    private fun renderEmptyFeedAd() {
        val placement = emptyFeedPlacement ?: run {
            mBinding.adContainer.clearAd()
            mBinding.adContainer.tag = null
            mBinding.adContainer.visibility = View.GONE
            return
        }
        if (currentRecords.isNotEmpty()) {
            mBinding.adContainer.clearAd()
            mBinding.adContainer.tag = null
            mBinding.adContainer.visibility = View.GONE
            return
        }
        val policyId = placement.policyId
        // The same policyId with a child view already attached means this ad is loaded. For
        // example, a refresh that again returns no records re-shows the ad instead of reloading
        // it.
        if (mBinding.adContainer.tag == policyId && mBinding.adContainer.childCount > 0) {
            mBinding.adContainer.visibility = View.VISIBLE
            return
        }

        // The tag is set before loading and the container stays GONE until onAdShown. Callbacks
        // compare against this tag, so if it has since been cleared or replaced, they return
        // early.
        mBinding.adContainer.tag = policyId
        mBinding.adContainer.visibility = View.GONE
        mBinding.adContainer.loadAd(
            placement = placement,
            scene = AdScene(
                page = "withdraw_records",
                extras = mapOf(
                    "slot_key" to "withdraw_record_empty_feed",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    if (mBinding.adContainer.tag != policyId) return
                    // Records may have arrived while the ad was loading. In that case the shown ad
                    // is discarded instead of displayed.
                    if (currentRecords.isNotEmpty()) {
                        mBinding.adContainer.clearAd()
                        mBinding.adContainer.tag = null
                        mBinding.adContainer.visibility = View.GONE
                    } else {
                        mBinding.adContainer.visibility = View.VISIBLE
                    }
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (mBinding.adContainer.tag != policyId) return
                    // Only hides the container and keeps the tag. A later render with the same
                    // policyId and an attached child makes it visible again.
                    mBinding.adContainer.visibility = View.GONE
                }
            }
        )
    }

    override fun initListener() {
        setStatusBarStyle(false);
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onRightClick() {
            }

            override fun onLeftClick() {
                finish()
            }

        })

        mBinding.recyclerView.adapter = recordAdapter
        setupRefreshLayout()
        // Starts with the list visible and the empty view hidden until the first result arrives.
        updateEmptyState(false)
    }

    override fun initData() {
        // Any value other than SCENE_MERCHANT, including a missing extra, falls back to the USER
        // scene.
        val rawScene = intent?.getStringExtra(EXTRA_RECORD_SCENE).orEmpty()
        val recordScene = if (rawScene == SCENE_MERCHANT) {
            WithdrawViewModel.RecordScene.MERCHANT
        } else {
            WithdrawViewModel.RecordScene.USER
        }
        mViewModel.setRecordScene(recordScene)
        mViewModel.loadWithdrawRecords(isRefresh = true)
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Ad state can arrive before or after records. Each emission rebuilds the list and
        // rechecks the empty-state ad.
        observe(mViewModel.withdrawRecordAdUiState) { uiState ->
            listInsertPlacements = uiState.listInsertPlacements
            emptyFeedPlacement = uiState.emptyFeedPlacement
            rebuildMixedList()
            renderEmptyFeedAd()
        }

        observe(mViewModel.withdrawRecords) { resultState ->
            mBinding.refreshLayout.finishRefresh()
            // Both indicators are stopped on every result, success or error, because either load
            // path leads here.
            mBinding.refreshLayout.finishLoadMore()
            resultState.onSuccess { records ->
                if (mViewModel.isFirstRecordPage()) {
                    currentRecords.clear()
                }
                currentRecords.addAll(records.orEmpty())
                rebuildMixedList()
                // Marks the list as exhausted; only the refresh listener resets this flag.
                if (!mViewModel.canLoadMoreRecords()) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                updateEmptyState(currentRecords.isEmpty())
                renderEmptyFeedAd()
            }.onError {
                // On error the loaded records stay, and the empty view shows only if nothing has
                // been loaded at all.
                updateEmptyState(currentRecords.isEmpty())
                renderEmptyFeedAd()
            }
        }
    }

    /**
     * 初始化下拉刷新和上拉加载逻辑。
     */
    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadWithdrawRecords(isRefresh = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mViewModel.loadMoreWithdrawRecords()
        }
    }

    /**
     * 根据当前记录数量切换空态与列表态。
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun setContentView(): Int {
        return R.layout.activity_withdraw_records
    }

    override fun onDestroy() {
        mBinding.adContainer.clearAd()
        // A cleared tag makes any late ad callback fail its policyId check and do nothing.
        mBinding.adContainer.tag = null
        currentRecords.clear()
        listInsertPlacements = emptyList()
        emptyFeedPlacement = null
        recordAdapter.reset()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_RECORD_SCENE = "extra_record_scene"
        const val SCENE_USER = "user"
        const val SCENE_MERCHANT = "merchant"

        /**
         * 启动提现记录页，recordScene 取 SCENE_USER 或 SCENE_MERCHANT。
         */
        fun launch(context: Context, recordScene: String = SCENE_USER) {
            // The scene string travels as an intent extra and is read back in initData.
            context.startActivity(Intent(context, WithdrawRecordsActivity::class.java).apply {
                putExtra(EXTRA_RECORD_SCENE, recordScene)
            })
        }
    }
}
