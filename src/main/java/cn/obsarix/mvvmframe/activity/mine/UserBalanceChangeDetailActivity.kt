/*
 * Shows a balance-change history screen filtered by a three-level cascade (amount flow type, then
 * change type, then flow direction) and a date range, with ad slots around the list. The cascade
 * tree is normalized from remote options or local mock data. The activity keeps indices into three
 * option lists and copies the selected values into the view model before each load. The view
 * model's pageState drives the totals, the record list, the empty view and the refresh layout, and
 * adUiState supplies placements for list inserts, a bottom banner and an empty-list feed ad. Each
 * ad container is tagged with its placement's policyId, so a repeated render reuses a loaded ad
 * and callbacks from a replaced load are ignored.
 */
package cn.obsarix.mvvmframe.activity.mine

import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import android.content.Context
import android.content.Intent
import android.view.View
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.UserBalanceChangeFeedListAdapter
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionsResponse
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.bean.mine.UserBalanceAmountFlowTypeCascadeItem
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityUserBalanceChangeDetailBinding
import cn.obsarix.mvvmframe.dialog.BottomSheetSingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.UserBalanceChangeDetailViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import ad.pangle.reward.DateHelper
import app.mock.AccountMockData
import app.util.setThrottledClick
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserBalanceChangeDetailActivity : BaseActivity<ActivityUserBalanceChangeDetailBinding, UserBalanceChangeDetailViewModel>() {
    companion object {
        private const val DATE_PATTERN = "yyyy/MM/dd"

        fun start(context: Context) {
            context.startActivity(Intent(context, UserBalanceChangeDetailActivity::class.java))
        }
    }

    /**
     * value is what gets written to the view model; label is shown in the select dialog and in the
     * filter row text.
     */
    private data class FilterUiOption(val value: Int, val label: String)

    /**
     * Positions, not values: flow indexes cascadeOptions, change indexes that flow's changeTypes,
     * and flowTo indexes that change type's amountFlowTo.
     */
    private data class TripleIndices(val flow: Int, val change: Int, val flowTo: Int)

    private val adapter = UserBalanceChangeFeedListAdapter()
    /**
     * Only used to format today's date; compareDate builds its own strict formatter.
     */
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    /**
     * Labels for the date dialog. The dialog finds the current selection with indexOf on the text
     * views' strings, so these labels must share DATE_PATTERN; a miss falls back to index 0.
     */
    private val dateOptions = DateHelper.buildDateList(30, -29, DATE_PATTERN).toMutableList()
    /**
     * Holds the latest page list from pageState. It feeds the adapter and decides whether the
     * empty-feed ad may show.
     */
    private val currentRecords = mutableListOf<AccountDealHistoryBean>()
    /**
     * Normalized tree: every flow kept here has at least one change type, and every change type
     * has at least one direction.
     */
    private var cascadeOptions = emptyList<UserBalanceAmountFlowTypeCascadeItem>()
    private var amountFlowTypeOptions = emptyList<FilterUiOption>()
    /**
     * Rebuilt from the selected flow whenever the flow changes or a selection is applied.
     */
    private var changeTypeCascadeOptions = emptyList<FilterUiOption>()
    /**
     * Rebuilt from the selected change type by refreshAmountFlowToOptions.
     */
    private var amountFlowToOptions = emptyList<FilterUiOption>()
    private var listInsertPlacements = emptyList<AdRuntimePlacement>()
    private var bottomPlacement: AdRuntimePlacement? = null
    private var emptyFeedPlacement: AdRuntimePlacement? = null

    private var selectedAmountFlowTypeIndex = 0

    /**
     * -1 means no selection; getOrNull then yields null for the view model and empty text for the
     * row.
     */
    private var selectedChangeTypeIndex = -1

    private var selectedAmountFlowToIndex = -1

    override fun setContentView(): Int = R.layout.activity_user_balance_change_detail

    /**
     * Both dates start as today, so the first load covers a single day. Default filters are
     * applied before the first loadData so that request already carries filter values. The remote
     * options arrive later through filterOptionsState and may replace the selection.
     */
    override fun initData() {
        setStatusBarStyle(false)
        val today = dateFormat.format(Calendar.getInstance().time)
        mBinding.tvStartDate.text = today
        mBinding.tvEndDate.text = today
        mViewModel.startDate = today
        mViewModel.endDate = today
        mBinding.recyclerView.adapter = adapter
        // Hides the empty view until the first pageState result arrives.
        updateEmptyState(false)
        setupDefaultFilterOptions()
        setupRefreshLayout()
        mViewModel.loadFilterOptions()
        mViewModel.loadData(refresh = true)
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() = Unit
        })

        mBinding.llAmountType.setThrottledClick {
            // These rows are also disabled by updateFilterRowEnabled; this check covers a click
            // that gets through anyway.
            if (amountFlowTypeOptions.isEmpty()) {
                showToast(getString(R.string.no_amount_flow_type_options))
                return@setThrottledClick
            }
            showSelectDialog(
                getString(R.string.select_amount_flow_type),
                amountFlowTypeOptions.map { it.label },
                selectedAmountFlowTypeIndex
            ) { index, _ ->
                onAmountFlowTypeSelected(index)
            }
        }

        mBinding.llChangeType.setThrottledClick {
            if (changeTypeCascadeOptions.isEmpty()) {
                showToast(getString(R.string.no_change_type_options))
                return@setThrottledClick
            }
            // coerceIn needs a non-negative lastIndex, which the isEmpty check above guarantees.
            // It maps an index of -1 to 0 for the dialog's initial highlight.
            showSelectDialog(
                getString(R.string.select_change_type),
                changeTypeCascadeOptions.map { it.label },
                selectedChangeTypeIndex.coerceIn(0, changeTypeCascadeOptions.lastIndex)
            ) { index, _ ->
                onChangeTypeSelected(index)
            }
        }

        mBinding.llFundDirection.setThrottledClick {
            if (amountFlowToOptions.isEmpty()) {
                showToast(getString(R.string.no_amount_flow_to_options))
                return@setThrottledClick
            }
            showSelectDialog(
                getString(R.string.select_amount_flow_to),
                amountFlowToOptions.map { it.label },
                selectedAmountFlowToIndex.coerceIn(0, amountFlowToOptions.lastIndex)
            ) { index, _ ->
                onAmountFlowToSelected(index)
            }
        }

        // Picking a date only updates the text and the view model; no reload happens until the
        // filter button or a refresh.
        mBinding.llStartDate.setThrottledClick {
            showDateSelectDialog(true) { selectedDate ->
                updateSelectedDate(true, selectedDate)
            }
        }

        mBinding.llEndDate.setThrottledClick {
            showDateSelectDialog(false) { selectedDate ->
                updateSelectedDate(false, selectedDate)
            }
        }

        mBinding.btnFilter.setThrottledClick {
            // Clears the no-more-data flag left by a previous final page, so load-more works again
            // after this reload.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadData(refresh = true)
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Stores the new placements, then re-renders all three ad surfaces so that removed
        // placements are cleared too.
        observe(mViewModel.adUiState, block = { uiState ->
            listInsertPlacements = uiState.listInsertPlacements
            bottomPlacement = uiState.bottomPlacement
            emptyFeedPlacement = uiState.emptyFeedPlacement
            rebuildMixedList()
            renderBottomBannerAd()
            renderEmptyFeedAd()
        })

        // Both indicators are finished on any result, because the same state answers refresh and
        // load-more.
        observe(mViewModel.pageState, block = { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess { state ->
                state?.let {
                    mBinding.tvTotalIncome.text = getString(R.string.balance_amount_format, it.totalIncome)
                    mBinding.tvTotalExpense.text = getString(R.string.balance_amount_format, it.totalExpense)
                    mBinding.tvTotalChange.text = getString(R.string.balance_amount_format, it.totalChange)
                    // The list is replaced, not appended, so the adapter shows exactly whatever
                    // state.list holds, including after loadMore.
                    currentRecords.clear()
                    currentRecords.addAll(it.list)
                    rebuildMixedList()
                    renderBottomBannerAd()
                    renderEmptyFeedAd()
                    updateEmptyState(currentRecords.isEmpty())
                    // Shows the no-more-data footer; the refresh listener and the filter button
                    // reset it before reloading.
                    if (!it.hasMore) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError {
                // On error the previous records stay on screen; the empty view appears only when
                // nothing was loaded before.
                updateEmptyState(currentRecords.isEmpty())
                renderBottomBannerAd()
                renderEmptyFeedAd()
                showToast(it.msg)
            }
        })

        observe(mViewModel.filterOptionsState, block = { result ->
            result.onSuccess(::applyRemoteFilterOptions).onError {
                showToast(it.msg)
            }
        })
    }

    /**
     * Clearing the tags before super makes any late ad callback see a tag other than its
     * placementId and return early.
     */
    override fun onDestroy() {
        mBinding.bottomAdContainer.clear()
        mBinding.emptyFeedAdContainer.clear()
        mBinding.bottomAdContainer.tag = null
        mBinding.emptyFeedAdContainer.tag = null
        currentRecords.clear()
        bottomPlacement = null
        emptyFeedPlacement = null
        listInsertPlacements = emptyList()
        super.onDestroy()
    }

    /**
     * Uses the local mock cascade, so the filters work before the remote options arrive.
     */
    private fun setupDefaultFilterOptions() {
        cascadeOptions = normalizeUserBalanceCascade(AccountMockData.INSTANCE.balanceFlowTypes)
        amountFlowTypeOptions = cascadeOptions.map { FilterUiOption(it.value, it.label) }
        if (amountFlowTypeOptions.isEmpty()) {
            applyNoCascadeFallback()
            return
        }
        applyFirstLeafFromCascade()
    }

    /**
     * 字典为空或树为空时：三组维度均不可选，拉列表时资金流向与 changeType 传 null。
     */
    private fun applyNoCascadeFallback() {
        cascadeOptions = emptyList()
        amountFlowTypeOptions = emptyList()
        changeTypeCascadeOptions = emptyList()
        amountFlowToOptions = emptyList()
        selectedAmountFlowTypeIndex = 0
        selectedChangeTypeIndex = -1
        selectedAmountFlowToIndex = -1
        mViewModel.amountFlowType = null
        mViewModel.changeType = null
        mViewModel.amountFlowTo = null
        updateFilterRowEnabled()
        bindFilterText()
    }

    /**
     * Uses the remote cascade, or the mock cascade when the remote one normalizes to nothing. The
     * current selection is kept only when all three view-model values are non-null and non-zero
     * and that exact triple still exists in the new tree; otherwise the first leaf (0, 0, 0) is
     * selected.
     */
    fun applyRemoteFilterOptions(response: AccountBalanceOptionsResponse?) {
        cascadeOptions = normalizeUserBalanceCascade(
            response?.amountFlowTypeChangeCascade.orEmpty()
        ).ifEmpty { normalizeUserBalanceCascade(AccountMockData.INSTANCE.balanceFlowTypes) }
        amountFlowTypeOptions = cascadeOptions.map { FilterUiOption(it.value, it.label) }
        if (amountFlowTypeOptions.isEmpty()) {
            applyNoCascadeFallback()
            return
        }
        val viewModel = mViewModel
        // Any null or 0 level short-circuits to null. For example, amountFlowTo = -2 passes the
        // check, because the tree allows negative directions.
        val preIndices = viewModel.amountFlowType?.takeIf { it != 0 }
            ?.let { f ->
                viewModel.changeType?.takeIf { it != 0 }?.let { c ->
                    viewModel.amountFlowTo?.takeIf { it != 0 }?.let { t -> findIndicesForTriple(f, c, t) }
                }
            }
        if (preIndices != null) {
            applySelectionFromIndices(preIndices)
        } else {
            applyFirstLeafFromCascade()
        }
    }

    /**
     * Both callers pass a normalized tree, whose first flow has a change type with directions. The
     * branch to the fallback guards trees that were not normalized.
     */
    private fun applyFirstLeafFromCascade() {
        if (cascadeOptions.isEmpty()) {
            applyNoCascadeFallback()
            return
        }
        val flow = cascadeOptions[0]
        if (flow.changeTypes.isNotEmpty() && flow.changeTypes[0].amountFlowTo.isNotEmpty()) {
            applySelectionFromIndices(TripleIndices(0, 0, 0))
        } else {
            applyNoCascadeFallback()
        }
    }

    private fun applySelectionFromIndices(indices: TripleIndices) {
        selectedAmountFlowTypeIndex = indices.flow.coerceIn(0, cascadeOptions.lastIndex)
        val flowItem = cascadeOptions.getOrNull(selectedAmountFlowTypeIndex) ?: run {
            applyNoCascadeFallback(); return
        }
        changeTypeCascadeOptions = flowItem.changeTypes
            .filter { it.value > 0 && it.label.isNotBlank() }
            .map { FilterUiOption(it.value, it.label) }
        if (changeTypeCascadeOptions.isEmpty()) {
            applyNoCascadeFallback(); return
        }
        selectedChangeTypeIndex = indices.change.coerceIn(0, changeTypeCascadeOptions.lastIndex)
        refreshAmountFlowToOptions(selectFirstDirection = true)
        if (amountFlowToOptions.isEmpty()) {
            applyNoCascadeFallback(); return
        }
        selectedAmountFlowToIndex = indices.flowTo.coerceIn(0, amountFlowToOptions.lastIndex)
        syncViewModelFromSelection()
        updateFilterRowEnabled()
        bindFilterText()
    }

    /**
     * Depth-first search by value that returns the first match. The change index is taken from the
     * normalized changeTypes. changeTypeCascadeOptions applies the same filter to that list, so
     * the index lines up with it.
     */
    private fun findIndicesForTriple(flowType: Int, changeType: Int, flowTo: Int): TripleIndices? {
        for ((flowIndex, flow) in cascadeOptions.withIndex()) {
            if (flow.value != flowType) {
                continue
            }
            for ((changeIndex, changeItem) in flow.changeTypes.withIndex()) {
                if (changeItem.value != changeType) {
                    continue
                }
                for ((toIndex, toItem) in changeItem.amountFlowTo.withIndex()) {
                    if (toItem.value != flowTo) {
                        continue
                    }
                    return TripleIndices(flowIndex, changeIndex, toIndex)
                }
            }
        }
        return null
    }

    /**
     * Flows and change types need value > 0 and a non-blank label. Directions only need a non-zero
     * value, so negatives are kept. Pruning runs bottom-up. For example, a flow whose only change
     * type has a single direction with value 0 loses that direction, then the change type, and
     * finally the flow itself.
     */
    private fun normalizeUserBalanceCascade(
        list: List<UserBalanceAmountFlowTypeCascadeItem>,
    ): List<UserBalanceAmountFlowTypeCascadeItem> =
        list
            .filter {
                it.value > 0 && it.label.isNotBlank()
            }
            .map { flow ->
                flow.copy(
                    changeTypes = flow.changeTypes
                        .filter { it.value > 0 && it.label.isNotBlank() }
                        .map { changeItem ->
                            changeItem.copy(
                                amountFlowTo = changeItem.amountFlowTo
                                    .filter { it.value != 0 && it.label.isNotBlank() }
                            )
                        }
                        .filter { it.amountFlowTo.isNotEmpty() }
                )
            }
            .filter { it.changeTypes.isNotEmpty() }

    /**
     * An index of -1 or one past the end gives null, which the view model sends as no filter.
     */
    private fun syncViewModelFromSelection() {
        mViewModel.amountFlowType = amountFlowTypeOptions.getOrNull(selectedAmountFlowTypeIndex)?.value
        mViewModel.changeType = changeTypeCascadeOptions.getOrNull(selectedChangeTypeIndex)?.value
        mViewModel.amountFlowTo = amountFlowToOptions.getOrNull(selectedAmountFlowToIndex)?.value
    }

    /**
     * Disabled rows are dimmed to half alpha so that an empty level looks unavailable.
     */
    private fun updateFilterRowEnabled() {
        val a = amountFlowTypeOptions.isNotEmpty()
        mBinding.llAmountType.isEnabled = a
        mBinding.llAmountType.alpha = if (a) 1f else 0.5f
        val b = changeTypeCascadeOptions.isNotEmpty()
        mBinding.llChangeType.isEnabled = b
        mBinding.llChangeType.alpha = if (b) 1f else 0.5f
        val c = amountFlowToOptions.isNotEmpty()
        mBinding.llFundDirection.isEnabled = c
        mBinding.llFundDirection.alpha = if (c) 1f else 0.5f
    }

    /**
     * A new flow resets both lower levels to their first entries. If the flow has no change types,
     * the method stops after the toast without syncing the view model.
     */
    private fun onAmountFlowTypeSelected(index: Int) {
        selectedAmountFlowTypeIndex = index
        val selectedFlow = cascadeOptions.getOrNull(selectedAmountFlowTypeIndex) ?: return
        changeTypeCascadeOptions =
            selectedFlow.changeTypes
                .filter { it.value > 0 && it.label.isNotBlank() }
                .map { FilterUiOption(it.value, it.label) }
        if (changeTypeCascadeOptions.isEmpty()) {
            showToast(getString(R.string.no_change_type_options))
            return
        }
        selectedChangeTypeIndex = 0
        refreshAmountFlowToOptions(selectFirstDirection = true)
        syncViewModelFromSelection()
        updateFilterRowEnabled()
        bindFilterText()
    }

    /**
     * Changing the change type always resets the direction to its first entry.
     */
    private fun onChangeTypeSelected(index: Int) {
        selectedChangeTypeIndex = index
        refreshAmountFlowToOptions(selectFirstDirection = true)
        syncViewModelFromSelection()
        updateFilterRowEnabled()
        bindFilterText()
    }

    /**
     * Only the leaf level changes, so the enabled state of the rows stays as it is.
     */
    private fun onAmountFlowToSelected(index: Int) {
        selectedAmountFlowToIndex = index
        syncViewModelFromSelection()
        bindFilterText()
    }

    fun rebuildMixedList() {
        // Records and list-insert placements are passed together; the adapter does the mixing.
        adapter.setRecords(currentRecords, listInsertPlacements)
    }

    /**
     * The empty-feed ad needs a placement and an empty record list. The container stays hidden
     * while loading and becomes visible in onAdShown. If the same policyId is already loaded and
     * has children, the loaded ad is reused without a new load.
     */
    fun renderEmptyFeedAd() {
        val placement = emptyFeedPlacement
        if (placement == null || currentRecords.isNotEmpty()) {
            mBinding.emptyFeedAdContainer.clear()
            mBinding.emptyFeedAdContainer.tag = null
            mBinding.emptyFeedAdContainer.visibility = View.GONE
            return
        }
        val placementId = placement.policyId
        if (mBinding.emptyFeedAdContainer.tag == placementId && mBinding.emptyFeedAdContainer.childCount > 0) {
            mBinding.emptyFeedAdContainer.visibility = View.VISIBLE
            return
        }
        mBinding.emptyFeedAdContainer.tag = placementId
        mBinding.emptyFeedAdContainer.visibility = View.GONE
        mBinding.emptyFeedAdContainer.loadAd(
            placement = placement,
            scene = AdScene(
                page = "user_balance_change_detail",
                extras = mapOf(
                    "slot_key" to "user_balance_empty_feed",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    if (mBinding.emptyFeedAdContainer.tag != placementId) return
                    // Records may have arrived while the ad was loading, so emptiness is checked
                    // again before showing it.
                    if (currentRecords.isEmpty()) {
                        mBinding.emptyFeedAdContainer.visibility = View.VISIBLE
                    } else {
                        mBinding.emptyFeedAdContainer.clear()
                        mBinding.emptyFeedAdContainer.tag = null
                        mBinding.emptyFeedAdContainer.visibility = View.GONE
                    }
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (mBinding.emptyFeedAdContainer.tag != placementId) return
                    // The container is hidden after a click and comes back only through a later
                    // render that reloads or reuses it.
                    mBinding.emptyFeedAdContainer.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Follows the same tag-and-reuse pattern as the empty-feed ad, but does not depend on the
     * records.
     */
    fun renderBottomBannerAd() {
        val placement = bottomPlacement
        if (placement == null) {
            mBinding.bottomAdContainer.clear()
            mBinding.bottomAdContainer.tag = null
            mBinding.bottomAdContainer.visibility = View.GONE
            return
        }
        val placementId = placement.policyId
        if (mBinding.bottomAdContainer.tag == placementId && mBinding.bottomAdContainer.childCount > 0) {
            mBinding.bottomAdContainer.visibility = View.VISIBLE
            return
        }
        mBinding.bottomAdContainer.tag = placementId
        mBinding.bottomAdContainer.visibility = View.GONE
        mBinding.bottomAdContainer.loadAd(
            placement = placement,
            scene = AdScene(
                page = "user_balance_change_detail",
                extras = mapOf(
                    "slot_key" to "user_balance_bottom",
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    if (mBinding.bottomAdContainer.tag != placementId) return
                    mBinding.bottomAdContainer.visibility = View.VISIBLE
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if (mBinding.bottomAdContainer.tag != placementId) return
                    mBinding.bottomAdContainer.visibility = View.GONE
                }
            }
        )
    }

    /**
     * The empty view and the list are mutually exclusive.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun setupRefreshLayout() {
        // Pull-to-refresh behaves like the filter button: it resets the footer and reloads from
        // the first page.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadData(refresh = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    /**
     * The start date is bounded above by the end date, and the end date is bounded below by the
     * start date. A blank bound compares as 0 and so never rejects. A rejected pick shows a toast
     * naming the bound and leaves the date unchanged.
     */
    private fun showDateSelectDialog(isStart: Boolean, onDateSelected: (String) -> Unit) {
        val title = getString(if (isStart) R.string.select_start_date else R.string.select_end_date)
        val currentDate = if (isStart) mBinding.tvStartDate.text.toString() else mBinding.tvEndDate.text.toString()
        val minDate = if (isStart) null else mBinding.tvStartDate.text.toString()
        val maxDate = if (isStart) mBinding.tvEndDate.text.toString() else null
        showSelectDialog(title, dateOptions, dateOptions.indexOf(currentDate).takeIf { it >= 0 } ?: 0) { _, value ->
            if ((minDate.takeIf { !it.isNullOrBlank() }?.let { compareDate(value, it) } ?: 0) < 0) {
                showToast("选择日期不能早于$minDate")
                return@showSelectDialog
            }
            if ((maxDate.takeIf { !it.isNullOrBlank() }?.let { compareDate(value, it) } ?: 0) > 0) {
                showToast("选择日期不能晚于$maxDate")
                return@showSelectDialog
            }
            onDateSelected(value)
        }
    }

    /**
     * Every select dialog, date or filter, shares the same fragment tag.
     */
    private fun showSelectDialog(title: String, options: List<String>, selectedIndex: Int, listener: (Int, String) -> Unit) {
        BottomSheetSingleSelectDialogFragment.newInstance(title, options, selectedIndex)
            .apply {
                setListener(listener)
            }
            .showSafely(supportFragmentManager, "select")
    }

    /**
     * Updates the label and the view-model value together, so the next load uses what the row
     * shows.
     */
    fun updateSelectedDate(isStart: Boolean, selectedDate: String) {
        if (isStart) {
            mBinding.tvStartDate.text = selectedDate
            mViewModel.startDate = selectedDate
        } else {
            mBinding.tvEndDate.text = selectedDate
            mViewModel.endDate = selectedDate
        }
    }

    /**
     * getOrNull plus orEmpty turns an index of -1 or an out-of-range index into an empty label
     * instead of throwing.
     */
    private fun bindFilterText() {
        mBinding.tvAmountType.text = amountFlowTypeOptions.getOrNull(selectedAmountFlowTypeIndex)?.label.orEmpty()
        mBinding.tvChangeType.text = changeTypeCascadeOptions.getOrNull(selectedChangeTypeIndex)?.label.orEmpty()
        mBinding.tvFundDirection.text = amountFlowToOptions.getOrNull(selectedAmountFlowToIndex)?.label.orEmpty()
    }

    /**
     * Strict parsing rejects values such as a month of 13. If either side fails to parse, plain
     * string order is used instead, which matches date order for zero-padded yyyy/MM/dd strings.
     */
    private fun compareDate(first: String, second: String): Int {
        val formatter = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).apply { isLenient = false }
        val firstMillis = runCatching { formatter.parse(first)?.time }.getOrNull()
        val secondMillis = runCatching { formatter.parse(second)?.time }.getOrNull()
        return if (firstMillis != null && secondMillis != null) {
            firstMillis.compareTo(secondMillis)
        } else {
            first.compareTo(second)
        }
    }

    /**
     * Finds the selected change type by value in the flow's change types and rebuilds the
     * directions from it. If any lookup fails, it returns early and leaves the previous directions
     * and index untouched.
     */
    private fun refreshAmountFlowToOptions(selectFirstDirection: Boolean) {
        val flowItem = cascadeOptions.getOrNull(selectedAmountFlowTypeIndex) ?: return
        // coerceAtLeast maps an index of -1 to the first change type.
        val changeItem = changeTypeCascadeOptions.getOrNull(selectedChangeTypeIndex.coerceAtLeast(0)) ?: return
        val current = flowItem.changeTypes.firstOrNull { it.value == changeItem.value } ?: return
        amountFlowToOptions =
            current.amountFlowTo
                .filter { it.value != 0 && it.label.isNotBlank() }
                .map { FilterUiOption(it.value, it.label) }
        if (amountFlowToOptions.isEmpty()) {
            selectedAmountFlowToIndex = -1
            return
        }
        // A true argument resets the direction to the first entry; otherwise the previous index is
        // kept, clamped to the new list.
        selectedAmountFlowToIndex = if (selectFirstDirection) {
            0
        } else {
            selectedAmountFlowToIndex.coerceIn(0, amountFlowToOptions.lastIndex)
        }
    }
}
