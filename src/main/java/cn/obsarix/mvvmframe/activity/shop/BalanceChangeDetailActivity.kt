/*
 * Shows a paged, filtered list of balance changes with total income, total expenditure and current
 * balance, filtered by balance type, fund direction, change type and a start and end date. Each
 * picker writes its choice into the view model's filter fields and into the on-screen labels, but
 * the list reloads only through the filter button, pull-to-refresh or load-more. Built-in default
 * options are used until the remote filter options arrive. If the remote options carry cascade
 * data, the direction list depends on the balance type, and the change-type list depends on both.
 * The three option lists and their selected indices are shared state kept in step by the update
 * helpers, with index -1 meaning the list is empty.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.BalanceChangeAdapter
import cn.obsarix.mvvmframe.bean.shop.ShopWalletBalanceCascadeItem
import cn.obsarix.mvvmframe.bean.shop.ShopWalletConditionBean
import cn.obsarix.mvvmframe.bean.shop.ShopWalletOptionItem
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityBalanceChangeDetailBinding
import cn.obsarix.mvvmframe.dialog.BottomSheetSingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.shop.BalanceChangeDetailViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import ad.pangle.reward.DateHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.util.setThrottledClick
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * Needs setupDefaultFilterOptions to run before the first loadData, so the view model already
 * holds filter values when the first request is made.
 */
class BalanceChangeDetailActivity : BaseActivity<ActivityBalanceChangeDetailBinding, BalanceChangeDetailViewModel>() {
    private val adapter = BalanceChangeAdapter()
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    /**
     * asReversed gives a reversed view of the list from DateHelper, and that view is the option
     * list shown by both date pickers.
     */
    private val dateOptions = DateHelper.buildDateList(30, -29, DATE_PATTERN).asReversed()

    /**
     * A non-empty value switches the screen to cascade mode. In that mode, choosing a balance type
     * or direction rebuilds the dependent lists instead of keeping flat, independent ones.
     */
    private var cascadeOptions: List<ShopWalletBalanceCascadeItem> = emptyList()
    /**
     * Balance types never get a leading "all" entry, so every index here maps to a real type code
     * sent as-is to the view model.
     */
    private var amountTypeOptions: List<FilterUiOption> = emptyList()
    private var changeTypeOptions: List<FilterUiOption> = emptyList()
    private var fundDirectionOptions: List<FilterUiOption> = emptyList()
    private var selectedAmountTypeIndex = 0
    /**
     * -1 marks an empty list. bindFilterText then shows a fallback label, and resolveSelectedIndex
     * returns -1 for empty lists.
     */
    private var selectedChangeTypeIndex = -1
    private var selectedFundDirectionIndex = -1

    override fun setContentView(): Int = R.layout.activity_balance_change_detail

    override fun initData() {
        setStatusBarStyle(false)
        // Both dates start at today, so the first request covers a single day until the user
        // widens the range.
        val today = dateFormat.format(Calendar.getInstance().time)
        mBinding.tvStartDate.text = today
        mBinding.tvEndDate.text = today

        mViewModel.startDate = today
        mViewModel.endDate = today

        mBinding.recyclerView.adapter = adapter
        updateEmptyState(false)

        // Must come before loadFilterOptions: applyRemoteFilterOptions reads the view model values
        // set here as the selections to preserve.
        setupDefaultFilterOptions()
        setupRefreshLayout()
        mViewModel.loadFilterOptions()
        mViewModel.loadData(true)
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }
            override fun onRightClick() {}
        })

        //余额类型
        mBinding.llAmountType.setThrottledClick {
            // This row is never disabled by bindFilterText, so the empty case is caught here with
            // a toast instead.
            if (amountTypeOptions.isEmpty()) {
                showToast("暂无可选余额类型")
                return@setThrottledClick
            }

            showSelectDialog(
                getString(R.string.select_amount_type),
                amountTypeOptions.map { it.label },
                selectedAmountTypeIndex
            ) { index, _ ->
                val option = amountTypeOptions.getOrNull(index) ?: return@showSelectDialog
                // The value is stored directly rather than through filterParamFromUiValue because
                // this list has no "all" entry. Without cascade data, the direction and change
                // type keep their current selections.
                selectedAmountTypeIndex = index
                mViewModel.balanceType = option.value
                // With cascade data, passing null preferences resets direction and change type to
                // their first entry, "全部", whenever the balance type changes.
                if (cascadeOptions.isNotEmpty()) updateFundDirectionOptionsByBalanceType(
                    balanceType = option.value,
                    preferredAmountFlowType = null,
                    preferredChangeType = null
                )
                bindFilterText()
            }
        }


        //资金方向
        mBinding.llFundDirection.setThrottledClick {
            if (fundDirectionOptions.isEmpty()) {
                showToast("当前余额类型下暂无可选变动方向")
                return@setThrottledClick
            }

            showSelectDialog(
                getString(R.string.select_fund_direction),
                fundDirectionOptions.map { it.label },
                selectedFundDirectionIndex
            ) { index, _ ->
                val option = fundDirectionOptions.getOrNull(index) ?: return@showSelectDialog
                selectedFundDirectionIndex = index
                // Index 0 is the prepended "all" entry with value 0, which becomes null so the
                // request is not narrowed by direction.
                mViewModel.amountFlowType = filterParamFromUiValue(option.value)
                // With cascade data, rebuilds change types for the new direction; a null preference
                // puts the change type back to "全部".
                if (cascadeOptions.isNotEmpty()) updateChangeTypeOptionsByCascade(
                    balanceType = currentSelectedBalanceTypeCode(),
                    amountFlowType = mViewModel.amountFlowType,
                    preferredChangeType = null
                )
                bindFilterText()
            }
        }

        //变动类型
        mBinding.llChangeType.setThrottledClick {
            // With cascade data, this list is emptied when the balance type has no directions;
            // bindFilterText also disables the row then.
            if (changeTypeOptions.isEmpty()) {
                showToast("当前条件下暂无可选变动类型")
                return@setThrottledClick
            }

            showSelectDialog(
                getString(R.string.select_change_type),
                changeTypeOptions.map { it.label },
                selectedChangeTypeIndex
            ) { index, _ ->
                val option = changeTypeOptions.getOrNull(index) ?: return@showSelectDialog
                selectedChangeTypeIndex = index
                // Like direction, choosing "all" clears the view model's change type to null.
                mViewModel.changeType = filterParamFromUiValue(option.value)
                bindFilterText()
            }
        }

        //开始日期
        mBinding.llStartDate.setThrottledClick {
            // The picked date is applied only if it passes the range check inside
            // showDateSelectDialog; otherwise the old date stays.
            showDateSelectDialog(true) { selectedDate ->
                updateSelectedDate(true, selectedDate)
            }
        }

        //结束日期
        mBinding.llEndDate.setThrottledClick {
            showDateSelectDialog(false) { selectedDate ->
                updateSelectedDate(false, selectedDate)
            }
        }

        //筛选
        mBinding.btnFilter.setThrottledClick {
            // Clears any earlier "no more data" state so load-more works again for the new filter.
            // Then the first page is requested with the current filters.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadData(true)
        }
    }

    /**
     * Keeps the label and the view model's date in step; compareDate reads these labels as the
     * bounds for the other picker.
     */
    private fun updateSelectedDate(isStartDate: Boolean, selectedDate: String) {
        if (isStartDate) {
            mBinding.tvStartDate.text = selectedDate
            mViewModel.startDate = selectedDate
        } else {
            mBinding.tvEndDate.text = selectedDate
            mViewModel.endDate = selectedDate
        }
    }

    /**
     * 显示日期选择弹窗并进行开始/结束时间范围校验。
     */
    private fun showDateSelectDialog(isStartDate: Boolean, onSelected: (String) -> Unit) {
        //标题
        val title = getString(if (isStartDate) R.string.select_start_date else R.string.select_end_date)
        //默认值
        val currentValue = (if (isStartDate) mBinding.tvStartDate.text else mBinding.tvEndDate.text).toString()
        // The end date may not be earlier than the current start label, and the start date may not
        // be later than the current end label.
        val minDate = if (isStartDate) null else mBinding.tvStartDate.text.toString()
        val maxDate = if (isStartDate) mBinding.tvEndDate.text.toString() else null
        // A date not in dateOptions, such as a stale label, falls back to highlighting the first
        // entry.
        val selectedIndex = dateOptions.indexOf(currentValue).takeIf { it >= 0 } ?: 0

        showSelectDialog(title, dateOptions, selectedIndex) { _, selectedDate ->
            //结束日期不能小于开始日期
            val minBound = minDate?.takeUnless { it.isBlank() }
            //开始日期不能大于结束日期
            val maxBound = maxDate?.takeUnless { it.isBlank() }

            // A rejected choice only shows a toast and returns, so onSelected is never called and
            // the label keeps its previous value.
            if (minBound != null && compareDate(selectedDate, minBound) < 0) {
                showToast("选择日期不能早于${minBound}")
                return@showSelectDialog
            }
            if (maxBound != null && compareDate(selectedDate, maxBound) > 0) {
                showToast("选择日期不能晚于${maxBound}")
                return@showSelectDialog
            }

            onSelected(selectedDate)
        }
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // finishRefresh and finishLoadMore run before the result is inspected, so the refresh and
        // load-more indicators stop on both success and error.
        observe(mViewModel.changeList) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // A successful result with null data changes nothing beyond stopping the indicators.
            result.onSuccess { data ->
                data?.let {
                    mBinding.tvTotalIncome.text = getString(R.string.money_format, formatMoney(it.summary.totalIncome))
                    mBinding.tvTotalExpenditure.text = getString(R.string.money_format, formatMoney(it.summary.totalExpenditure))
                    mBinding.tvCurrentBalance.text = getString(R.string.money_format, formatMoney(it.summary.currentBalance))
                    // The list shown is whatever list the view model returns for this result.
                    adapter.setData(it.list)
                    updateEmptyState(it.list.isEmpty())
                    // Once the view model reports no further pages, the footer switches to its
                    // no-more-data state until a refresh or filter tap clears it.
                    if (!mViewModel.canLoadMore()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }.onError { error ->
                updateEmptyState(adapter.getData().isEmpty())
                showToast(error.msg)
            }
        }

        observe(mViewModel.filterOptions) { result ->
            result.onSuccess { bean ->
                applyRemoteFilterOptions(bean)
            }.onError { error ->
                showToast(error.msg)
            }
        }
    }

    private fun formatMoney(value: Double): String {
        // Locale.US forces a dot as the decimal separator whatever the device locale, and %.2f
        // always prints two decimals, e.g. 3.5 becomes "3.50".
        return String.format(Locale.US, "%.2f", value)
    }

    /**
     * 根据接口返回结果更新余额类型、变动方向和变动类型三组筛选选项。
     */
    private fun applyRemoteFilterOptions(bean: ShopWalletConditionBean?) {
        // A null bean leaves all options and selections as they are.
        val filterBean = bean ?: return
        // The current view model values are captured before anything is rebuilt, so the user's
        // earlier choices can be matched again in the new lists.
        val selectedBalanceType = mViewModel.balanceType
        val selectedAmountFlowType = mViewModel.amountFlowType
        val selectedChangeType = mViewModel.changeType

        // Entries with a non-positive code or a blank name are dropped. A cascade with no usable
        // entries falls through to the flat lists below.
        val cascade = filterBean.balanceAmountFlowChangeCascade
            .filter { it.typeCode > 0 && !it.typeName.isBlank() }

        if (cascade.isNotEmpty()) {
            cascadeOptions = cascade
            amountTypeOptions = cascade.map { FilterUiOption(value = it.typeCode, label = it.typeName) }
            // An earlier balance type missing from the new list resolves to index 0, the first
            // remote type.
            selectedAmountTypeIndex = resolveSelectedIndex(amountTypeOptions, selectedBalanceType)

            val balanceTypeCode = currentSelectedBalanceTypeCode()
            // Writes back the resolved code so the view model matches what the label will show,
            // even if the earlier value was not found.
            mViewModel.balanceType = balanceTypeCode

            updateFundDirectionOptionsByBalanceType(
                balanceType = balanceTypeCode,
                preferredAmountFlowType = selectedAmountFlowType,
                preferredChangeType = selectedChangeType
            )
        } else {
            // Empty remote lists keep the previous options. The earlier change-type and direction
            // lists already start with "all", and prependAllFilterOption does not add it twice.
            amountTypeOptions = buildFilterOptionsNoAll(filterBean.balanceTypeList, amountTypeOptions)
            changeTypeOptions = prependAllFilterOption(buildFilterOptionsNoAll(filterBean.changeTypeList, changeTypeOptions))
            fundDirectionOptions = prependAllFilterOption(buildFilterOptionsNoAll(filterBean.amountFlowTypeList, fundDirectionOptions))

            selectedAmountTypeIndex = resolveSelectedIndex(amountTypeOptions, selectedBalanceType)
            selectedFundDirectionIndex = resolveSelectedIndex(fundDirectionOptions, selectedAmountFlowType)
            selectedChangeTypeIndex = resolveSelectedIndex(changeTypeOptions, selectedChangeType)

            // Each view model filter is taken from the resolved option, with "all" or a missing
            // option becoming null, except balance type, which has no "all" entry.
            mViewModel.balanceType = amountTypeOptions.getOrNull(selectedAmountTypeIndex)?.value
            mViewModel.amountFlowType = filterParamFromUiValue(
                fundDirectionOptions.getOrNull(selectedFundDirectionIndex)?.value ?: FILTER_OPTION_ALL_VALUE
            )
            mViewModel.changeType = filterParamFromUiValue(
                changeTypeOptions.getOrNull(selectedChangeTypeIndex)?.value ?: FILTER_OPTION_ALL_VALUE
            )
        }

        bindFilterText()
    }

    /**
     * 根据当前余额类型更新变动方向与变动类型联动选项。
     */
    private fun updateFundDirectionOptionsByBalanceType(
        balanceType: Int?,
        preferredAmountFlowType: Int?,
        preferredChangeType: Int?
    ) {
        // No matching cascade entry, including a null balanceType, leads to the empty branch
        // below.
        val cascadeItem = cascadeOptions.firstOrNull { it.typeCode == balanceType }
        val amountFlowOptions = cascadeItem?.amountFlowTypeList
            ?.filter { it.typeCode > 0 && !it.typeName.isBlank() }
            ?.map { FilterUiOption(value = it.typeCode, label = it.typeName) }
            ?: emptyList()

        // With no usable directions, both dependent lists are cleared and their filters set to
        // null. bindFilterText then shows an empty direction label and the fallback change-type
        // label, and it disables the change-type row.
        if (amountFlowOptions.isEmpty()) {
            fundDirectionOptions = emptyList()
            selectedFundDirectionIndex = -1
            mViewModel.amountFlowType = null
            changeTypeOptions = emptyList()
            selectedChangeTypeIndex = -1
            mViewModel.changeType = null
            return
        }

        // The direction list becomes "all" followed by the remote directions, so a preference of
        // null or 0 selects "all".
        fundDirectionOptions = prependAllFilterOption(amountFlowOptions)
        selectedFundDirectionIndex = resolveSelectedIndex(fundDirectionOptions, preferredAmountFlowType)
        mViewModel.amountFlowType = filterParamFromUiValue(
            fundDirectionOptions.getOrNull(selectedFundDirectionIndex)?.value ?: FILTER_OPTION_ALL_VALUE
        )

        // Change types are rebuilt from the direction just stored in the view model, not from the
        // preference, so an unmatched preference still leads to "all".
        updateChangeTypeOptionsByCascade(
            balanceType = balanceType,
            amountFlowType = mViewModel.amountFlowType,
            preferredChangeType = preferredChangeType
        )
    }

    /**
     * 根据余额类型与变动方向更新变动类型选项。
     */
    private fun updateChangeTypeOptionsByCascade(
        balanceType: Int?,
        amountFlowType: Int?,
        preferredChangeType: Int?
    ) {
        // 未选具体变动方向时不查找变动类型
        val selectedBalance = if (amountFlowType == null || amountFlowType == FILTER_OPTION_ALL_VALUE) {
            // With no concrete direction, the change-type list below contains only the "all"
            // entry.
            null
        } else {
            cascadeOptions.firstOrNull { it.typeCode == balanceType }
        }
        val selectedAmountFlow = selectedBalance
            ?.amountFlowTypeList
            ?.firstOrNull { it.typeCode == amountFlowType }
        val changeOptions = selectedAmountFlow
            ?.changeTypeList
            ?.filter { it.typeCode > 0 && !it.typeName.isBlank() }
            ?.map { FilterUiOption(value = it.typeCode, label = it.typeName) }
            ?: emptyList()

        // The list always has at least the "all" entry, so selectedChangeTypeIndex is never -1
        // after this call.
        changeTypeOptions = prependAllFilterOption(changeOptions)
        selectedChangeTypeIndex = resolveSelectedIndex(changeTypeOptions, preferredChangeType)
        mViewModel.changeType = filterParamFromUiValue(
            changeTypeOptions.getOrNull(selectedChangeTypeIndex)?.value ?: FILTER_OPTION_ALL_VALUE
        )
    }

    /**
     * 构建不带“全部”项的筛选选项，空数据时保留原有选项。
     */
    private fun buildFilterOptionsNoAll(
        source: List<ShopWalletOptionItem>,
        fallback: List<FilterUiOption>
    ): List<FilterUiOption> {
        // Items with value 0 are removed so they cannot clash with the "all" entry that
        // prependAllFilterOption adds.
        if (source.isEmpty()) return fallback
        val options = source
            .filter { !it.typeName.isBlank() && it.typeCode != FILTER_OPTION_ALL_VALUE }
            .map { FilterUiOption(value = it.typeCode, label = it.typeName) }
        return options.ifEmpty { fallback }
    }

    /**
     * 在筛选选项组前插入统一的“全部”项。
     */
    private fun prependAllFilterOption(options: List<FilterUiOption>): List<FilterUiOption> {
        val allOption = FilterUiOption(value = FILTER_OPTION_ALL_VALUE, label = getString(R.string.all))
        if (options.isEmpty()) return listOf(allOption)
        // Stops a second "all" entry when a list that already has one is passed again, as with the
        // fallback lists in applyRemoteFilterOptions.
        if (options.first().value == FILTER_OPTION_ALL_VALUE) return options
        return listOf(allOption) + options
    }

    /**
     * 根据接口值解析当前选中的筛选项位置。
     */
    private fun resolveSelectedIndex(options: List<FilterUiOption>, selectedValue: Int?): Int {
        // Example: for options with values 0, 1 and 2, a value of 2 gives index 2, while null, 0
        // or an unknown 5 gives index 0. For balance types, which have no "all" entry, index 0 is
        // the first real type.
        if (options.isEmpty()) return -1
        if (selectedValue == null || selectedValue == FILTER_OPTION_ALL_VALUE) return 0
        return options.indexOfFirst { it.value == selectedValue }
            .let { if (it >= 0) it else 0 }
    }

    /**
     * 将筛选值转换为接口可用参数，"全部"时返回 null。
     */
    private fun filterParamFromUiValue(value: Int): Int? {
        // The "all" value 0 becomes null so the view model sends no constraint for that filter.
        return if (value == FILTER_OPTION_ALL_VALUE) null else value
    }

    /**
     * 当前已选余额类型编码。
     */
    private fun currentSelectedBalanceTypeCode(): Int? {
        // Returns null when selectedAmountTypeIndex is out of range, for example -1 or past the
        // end of a shorter list.
        return amountTypeOptions.getOrNull(selectedAmountTypeIndex)?.value
    }

    /**
     * 初始化默认筛选项。
     */
    private fun setupDefaultFilterOptions() {
        //余额类型
        amountTypeOptions = listOf(
            FilterUiOption(1, "店铺余额"),
            FilterUiOption(2, "托管赏金"),
            FilterUiOption(3, "保证金"),
            FilterUiOption(4, "会员费")
        )
        //变动方向
        fundDirectionOptions = prependAllFilterOption(
            listOf(
                FilterUiOption(1, "增加"),
                FilterUiOption(2, "减少")
            )
        )
        //变动类型
        changeTypeOptions = prependAllFilterOption(emptyList())

        // All three indices start at 0: the first balance type, and "all" for direction and change
        // type.
        selectedAmountTypeIndex = 0
        selectedFundDirectionIndex = 0
        selectedChangeTypeIndex = 0

        mViewModel.balanceType = amountTypeOptions.getOrNull(selectedAmountTypeIndex)?.value
        mViewModel.amountFlowType = filterParamFromUiValue(fundDirectionOptions.getOrNull(selectedFundDirectionIndex)?.value ?: FILTER_OPTION_ALL_VALUE)
        mViewModel.changeType = filterParamFromUiValue(changeTypeOptions.getOrNull(selectedChangeTypeIndex)?.value ?: FILTER_OPTION_ALL_VALUE)
        bindFilterText()
    }

    /**
     * 将当前选中值回填到筛选文案。
     */
    private fun bindFilterText() {
        mBinding.tvAmountType.text = amountTypeOptions.getOrNull(selectedAmountTypeIndex)?.label.orEmpty()
        mBinding.tvFundDirection.text = fundDirectionOptions.getOrNull(selectedFundDirectionIndex)?.label.orEmpty()
        // "暂无" appears only when the change-type list is empty and the index is -1. The other two
        // labels fall back to an empty string.
        mBinding.tvChangeType.text = changeTypeOptions.getOrNull(selectedChangeTypeIndex)?.label ?: "暂无"
        mBinding.llChangeType.apply {
            // Only the change-type row is disabled and dimmed when it has no options; the other
            // rows rely on the toast checks in their click handlers.
            isEnabled = changeTypeOptions.isNotEmpty()
            alpha = if (changeTypeOptions.isNotEmpty()) 1f else 0.5f
        }
    }

    /**
     * 配置下拉刷新与加载更多逻辑。
     */
    private fun setupRefreshLayout() {
        // Pull-to-refresh works like the filter button: it clears the no-more-data state and
        // reloads the first page with the current filters.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadData(showLoading = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    /**
     * 空态和列表的联动显隐。
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        // The empty view and the list are never visible together.
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * 简单日期比较，优先以 yyyy/MM/dd 规范校验，解析失败时降级为字符串比较。
     */
    private fun compareDate(left: String, right: String): Int {
        // A new non-lenient parser is made on each call, so out-of-range values such as month 13
        // fail instead of rolling over.
        val strictFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).apply {
            isLenient = false
        }
        val t1 = runCatching { strictFormat.parse(left)?.time }.getOrNull()
        val t2 = runCatching { strictFormat.parse(right)?.time }.getOrNull()
        // If either side fails to parse, plain string order is used, which for zero-padded
        // yyyy/MM/dd text follows the same order as the dates.
        return if (t1 != null && t2 != null) t1.compareTo(t2) else left.compareTo(right)
    }

    /**
     * value holds the code sent to the view model, with 0 reserved for the "all" entry; label is
     * the text shown in the picker and the filter row.
     */
    private data class FilterUiOption(
        val value: Int,
        val label: String
    )

    companion object {
        private const val DATE_PATTERN = "yyyy/MM/dd"
        private const val FILTER_OPTION_ALL_VALUE = 0

        /**
         * Starts the screen with no extras; every filter begins from the defaults set in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BalanceChangeDetailActivity::class.java))
        }
    }

    private fun showSelectDialog(
        title: String,
        list: List<String>,
        index: Int,
        listener: (Int, String) -> Unit
    ) {
        // Opens the bottom-sheet picker with the given labels and highlighted index. The listener
        // receives the chosen index and label, and the fragment is shown under the tag "select".
        val fragment = BottomSheetSingleSelectDialogFragment.newInstance(title = title, options = list, selectedIndex = index)
        fragment.setListener(listener)
        fragment.showSafely(supportFragmentManager, "select")
    }
}
