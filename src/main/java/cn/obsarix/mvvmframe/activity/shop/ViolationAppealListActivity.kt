/*
 * Shows a paged list of violation records that can be filtered by violation type and by appeal
 * status. Picking an option in either bottom-sheet dialog writes its value into the view model's
 * filter field and reloads from the first page. Pull-to-refresh, load-more and every resume also
 * start loads. One observer on the view model's result fills or extends the adapter, toggles the
 * empty view and rebuilds both option lists from the server's data. The two selected indexes must
 * stay valid positions in whichever option lists are current.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View

import ad.pangle.reward.CustomerServiceHelper

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.ViolationCardAdapter
import cn.obsarix.mvvmframe.bean.shop.ViolationFilterOption
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityViolationAppealListBinding
import cn.obsarix.mvvmframe.dialog.BottomSheetSingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealListViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class ViolationAppealListActivity : BaseActivity<ActivityViolationAppealListBinding, ViolationAppealListViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ViolationAppealListActivity::class.java))
        }
    }

    /**
     * A null value means the appeal-status filter is not applied. The type lists use 0 for their
     * first entry instead.
     */
    data class FilterOptionItem(val label: String, val value: Int?)

    /**
     * Index into appealStatuses. syncFilterOptions recomputes it whenever that list is replaced,
     * so it never points past the end.
     */
    private var selectedStatusIndex: Int = 0

    private var selectedTypeIndex: Int = 0

    private val adapter = ViolationCardAdapter()

    /**
     * Start with the built-in options so the labels and dialogs work before any response arrives.
     */
    private var violationTypes: List<FilterOptionItem> = defaultViolationTypes()
    private var appealStatuses: List<FilterOptionItem> = defaultAppealStatuses()

    private fun defaultViolationTypes(): List<FilterOptionItem> {
        return listOf(
            FilterOptionItem("全部", 0),
            FilterOptionItem("店铺违规", 1),
            FilterOptionItem("个人行为违规", 2),
            FilterOptionItem("任务违规", 3),
        )
    }

    private fun defaultAppealStatuses(): List<FilterOptionItem> {
        return listOf(
            FilterOptionItem("全部", null),
            FilterOptionItem("未申诉", -1),
            FilterOptionItem("待审核", 0),
            FilterOptionItem("申诉成功", 1),
            FilterOptionItem("申诉失败", 2),
        )
    }

    override fun setContentView(): Int {
        return R.layout.activity_violation_appeal_list
    }

    override fun initData() {
        setStatusBarStyle(false)

        mBinding.recyclerView.adapter = adapter

        mBinding.tvViolationType.setText(violationTypes[selectedTypeIndex].label)
        mBinding.tvAppealStatus.setText(appealStatuses[selectedStatusIndex].label)

        setupRefreshLayout()
        // The true argument starts from the first page. onResume also issues the same load.
        mViewModel.loadViolations(true)
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data state set by an earlier last page, so load-more works again
            // after a refresh.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadViolations(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    override fun initListener() {

        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onRightClick() {
                CustomerServiceHelper.showDevelopingToast(mContext)
            }

            override fun onLeftClick() {
                finish()
            }
        })

        mBinding.layoutViolationType.setOnClickListener {
            val dialog = BottomSheetSingleSelectDialogFragment.newInstance(
                title = getString(R.string.violation_type_dialog_title),
                options = violationTypes.map { it.label },
                selectedIndex = selectedTypeIndex,
            )
            // The index refers to the list shown in the dialog, which is the current
            // violationTypes. A null value is stored as 0 because the type filter field takes a
            // non-null number.
            dialog.listener = { index, text ->
                selectedTypeIndex = index
                mBinding.tvViolationType.setText(text)
                mViewModel.filterViolationCategory = violationTypes[index].value ?: 0
                mViewModel.loadViolations(true)
            }
            dialog.showSafely(supportFragmentManager, "violation_type")
        }

        mBinding.layoutAppealStatus.setOnClickListener {
            val dialog = BottomSheetSingleSelectDialogFragment.newInstance(
                title = getString(R.string.appeal_status_dialog_title),
                options = appealStatuses.map { it.label },
                selectedIndex = selectedStatusIndex,
            )
            dialog.listener = { index, text ->
                selectedStatusIndex = index
                mBinding.tvAppealStatus.setText(text)
                mViewModel.filterAppealStatus = appealStatuses[index].value
                mViewModel.loadViolations(true)
            }
            dialog.showSafely(supportFragmentManager, "appeal_status")
        }

        adapter.onAppealClick = {
            ViolationAppealFormActivity.start(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen reloads from page one and drops any further pages already
        // loaded.
        mViewModel.loadViolations(true)
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.violations) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess {
                it?.let { data ->
                    syncFilterOptions(data.violationTypeOptions, data.appealStatusOptions)
                    // A first page replaces the list and later pages are appended. For example,
                    // pageNum 1 resets the items and pageNum 3 adds to them.
                    if (data.pagination.pageNum <= 1) {
                        adapter.setData(data.list)
                    } else {
                        adapter.addData(data.list)
                    }

                    // Emptiness is judged on all items held by the adapter, not only on this page.
                    updateEmptyState(adapter.data.isEmpty())

                    // canLoadMore is asked only after the view model has been given this
                    // response's pagination.
                    mViewModel.onLoadSuccess(data.pagination)
                    if (!mViewModel.canLoadMore()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError {
                // On failure, loaded items stay visible and the empty view appears only if nothing
                // has loaded yet.
                updateEmptyState(adapter.data.isEmpty())
            }
        }
    }

    private fun syncFilterOptions(
        violationFilters: List<ViolationFilterOption>,
        appealFilters: List<ViolationFilterOption>,
    ) {
        // The local first entry is always placed ahead of the server's options. An empty server
        // list therefore gives size 1, which triggers the fallback below.
        val typeOptions = buildList {
            add(FilterOptionItem("全部", 0))
            addAll(violationFilters.map { FilterOptionItem(it.label.orEmpty(), it.value) })
        }
        val statusOptions = buildList {
            add(FilterOptionItem("全部", null))
            addAll(appealFilters.map { FilterOptionItem(it.label.orEmpty(), it.value) })
        }

        // Fall back to the built-in options when the server sends none
        violationTypes = if (typeOptions.size > 1) typeOptions else defaultViolationTypes()
        appealStatuses = if (statusOptions.size > 1) statusOptions else defaultAppealStatuses()

        // The selection is found again by value, because the new list may order or omit entries
        // differently. For example, if the category filter is 3 and no option has value 3,
        // indexOfFirst returns -1 and the index becomes 0.
        val typeIndex = violationTypes.indexOfFirst { it.value == mViewModel.filterViolationCategory }
        selectedTypeIndex = if (typeIndex >= 0) typeIndex else 0

        val statusIndex = appealStatuses.indexOfFirst { it.value == mViewModel.filterAppealStatus }
        selectedStatusIndex = if (statusIndex >= 0) statusIndex else 0

        // The labels are refreshed because server labels may differ from the built-in ones for the
        // same value.
        mBinding.tvViolationType.setText(violationTypes[selectedTypeIndex].label)
        mBinding.tvAppealStatus.setText(appealStatuses[selectedStatusIndex].label)
    }

    /**
     * Exactly one of the empty view and the list is visible at any time.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
