/*
 * Shows a paged list of audit records for one task, filtered by four status tabs and an optional
 * user-code search, and lets the user approve or reject records one at a time or in batches. The
 * status filter, search code and page number live on the view model, and this screen sets them
 * before each load call. A change of filter resets the no-more-data flag and reloads with
 * resetPage = true, while load-more advances currentPage and appends. Three observers react to the
 * list, single-audit and batch-audit results, reloading or switching tabs after a write. Batch
 * mode works only while the pending tab at index 1 is selected, and leaving that tab or getting an
 * empty list exits it.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.adapter.shop.TaskAuditAdapter
import cn.obsarix.mvvmframe.bean.shop.TaskAuditRecordBean
import cn.obsarix.mvvmframe.databinding.ActivityTaskAuditListBinding
import cn.obsarix.mvvmframe.viewmodels.shop.TaskAuditViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import com.google.android.material.tabs.TabLayout
import ad.pangle.reward.DialogHelper
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class TaskAuditListActivity : BaseLibraryActivity<ActivityTaskAuditListBinding, TaskAuditViewModel>() {

    /**
     * Holds the loaded rows and the selected record ids, and reports pass, reject, screenshot and
     * selection events through the callbacks set in setupAdapterListeners.
     */
    private val auditAdapter = TaskAuditAdapter()
    /**
     * The order must match tabStatusMap index by index, because a tab's position picks its status
     * string.
     */
    private val tabTexts by lazy {
        listOf(
            getString(R.string.A0),
            getString(R.string.C0),
            getString(R.string.B0),
            getString(R.string.D0)
        )
    }
    /**
     * Position i sends tabStatusMap[i] as auditStatus; index 1, "pending", is the only tab where
     * batch mode is allowed.
     */
    private val tabStatusMap = listOf("all", "pending", "approved", "rejected")
    private var isBatchMode = false
    /**
     * Mirrors the select-all icon, and decides whether a click on the select-all row clears the
     * selection or selects every row.
     */
    private var isSelectAllChecked = false
    /**
     * Kept equal to mViewModel.currentSearchUserCode, and used to prefill the search dialog.
     */
    private var currentSearchUserCode = ""

    /**
     * 最近一次单条审核的结果（1=通过，2=拒绝），用于选择成功提示文案
     */
    private var pendingSingleAuditResult: Int? = null

    override fun setContentView() = R.layout.c0

    override fun initData() {
        setStatusBarStyle(false)
        // Missing extras become 0, which validateBatchRecords treats as absent when it falls back
        // to these ids.
        mViewModel.taskId = intent.getIntExtra(EXTRA_TASK_ID, 0)
        mViewModel.itemId = intent.getIntExtra(EXTRA_ITEM_ID, 0)
        currentSearchUserCode = intent.getStringExtra(EXTRA_INITIAL_USER_CODE).orEmpty().trim()
        mViewModel.currentSearchUserCode = currentSearchUserCode
        // Tabs must be added before applyInitialTabFilter selects one by index, and selecting a
        // tab other than the current one fires the listener that setupTabs installs.
        setupTitleBar()
        setupTabs()
        applyInitialTabFilter()
        setupRecyclerView()
        setupRefreshLayout()
        setupBatchBar()
        setupAdapterListeners()
        // Observers are registered before the first load so its result is handled.
        observeData()
        // Sets the initial enabled state of the batch toggle, since the tab listener only runs
        // when the selected tab changes.
        updateBatchButtonAvailability()
        mViewModel.loadAuditRecords()
    }

    private fun applyInitialTabFilter() {
        val initialAuditStatus = intent.getStringExtra(EXTRA_INITIAL_AUDIT_STATUS)
            .orEmpty()
            .trim()
        // A status outside tabStatusMap, or a blank one, returns early and leaves the tab and
        // view-model status untouched; "approved", for example, maps to index 2.
        val tabIndex = tabStatusMap.indexOf(initialAuditStatus).takeIf { it >= 0 } ?: return
        mViewModel.auditStatus = tabStatusMap[tabIndex]
        // Selecting the tab that is already current would only trigger onTabReselected, which does
        // nothing, so it is skipped.
        if (tabIndex != mBinding.tabLayout.selectedTabPosition) {
            mBinding.tabLayout.getTabAt(tabIndex)?.select()
        }
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }
        })
        mBinding.batchToggle.setOnClickListener { toggleBatchMode() }
        mBinding.searchButton.setOnClickListener { showSearchDialog() }
    }

    private fun setupTabs() {
        tabTexts.forEach { tabText ->
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(tabText))
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, and getOrElse maps any position past the
                // four entries to "all".
                val position = tab?.position ?: 0
                mViewModel.auditStatus = tabStatusMap.getOrElse(position) { "all" }
                // Leaving the pending tab drops batch mode and clears the selection.
                if (isBatchMode && position != 1) {
                    exitBatchMode()
                }
                updateBatchButtonAvailability()
                // Re-enables load-more, which a previous filter may have turned off.
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadAuditRecords(resetPage = true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = auditAdapter
        // Turning off change animations lets rows that are rebound for selection changes update in
        // place without a cross-fade.
        val itemAnimator = mBinding.recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh also drops any search code, so the refreshed list is the whole
            // tab.
            clearSearchUserCode()
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadAuditRecords(resetPage = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page counter is advanced here before the call; the list observer then sees a
            // page above 1 and appends instead of replacing.
            mViewModel.currentPage += 1
            mViewModel.loadAuditRecords(resetPage = false)
        }
    }

    private fun setupAdapterListeners() {
        auditAdapter.onPassClick = { record -> showPassDialog(record) }
        auditAdapter.onRejectClick = { record -> showRejectDialog(record) }
        // An index outside the screenshot list opens the preview with an empty string.
        auditAdapter.onScreenshotClick = { screenshots, index ->
            ImagePreviewActivity.launch(this, screenshots.getOrNull(index).orEmpty())
        }
        // Checked only when the list is not empty and every row is selected: 3 of 3 checks it,
        // while 2 of 3 or 0 of 0 leaves it unchecked.
        auditAdapter.onSelectionChanged = { selectedCount, totalCount ->
            updateSelectAllState(totalCount > 0 && selectedCount == totalCount)
        }
    }

    private fun setupBatchBar() {
        // The icon itself changes only through updateSelectAllState.
        mBinding.selectAllLayout.setOnClickListener {
            if (isSelectAllChecked) {
                auditAdapter.clearSelection()
            } else {
                auditAdapter.selectAll()
            }
        }
        // Same result codes as single audits: 1 approves and 2 rejects.
        mBinding.batchRejectButton.setOnClickListener { doBatchAction(2) }
        mBinding.batchPassButton.setOnClickListener { doBatchAction(1) }
    }

    private fun observeData() {
        observe(mViewModel.auditRecords) { resultState ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            resultState.onSuccess {
                val list = it?.list ?: emptyList()
                val total = it?.total ?: 0
                // Page 1 replaces the rows, and later pages are appended.
                if (mViewModel.currentPage == 1) {
                    auditAdapter.setData(list)
                } else {
                    auditAdapter.addData(list)
                }
                val loadedCount = auditAdapter.getData().size
                // With total 25 and pages of 10, load-more stays on at 10 and 20 loaded rows and
                // turns off at 25; a null total counts as 0, which turns it off at once.
                val noMoreData = loadedCount >= total
                mBinding.refreshLayout.setNoMoreData(noMoreData)
                updateEmptyState(auditAdapter.getData().isEmpty())
            }.onError {
                // On failure the rows already loaded are kept, and the empty view appears only if
                // there are none.
                updateEmptyState(auditAdapter.getData().isEmpty())
            }
        }

        observe(mViewModel.auditActionResult) { resultState ->
            resultState.onSuccess {
                // Rejection (2) picks one message, while approval or a null value picks the other.
                val successMsgResId = when (pendingSingleAuditResult) {
                    2 -> R.string.q9
                    else -> R.string.p9
                }
                showToast(getString(successMsgResId))
                pendingSingleAuditResult = null
                // Reloads using the default paging of loadAuditRecords.
                mViewModel.loadAuditRecords()
            }.onError {
                pendingSingleAuditResult = null
            }
        }

        observe(mViewModel.batchAuditResult) { resultState ->
            resultState.onSuccess {
                val processedCount = it?.processedCount ?: 0
                val failedCount = it?.failedCount ?: 0
                // If any record failed, the first failure text is shown, falling back to a fixed
                // message when there is none.
                val msg = if (failedCount > 0) {
                    it?.failedRecords?.firstOrNull() ?: "批量审核完成，部分记录处理失败"
                } else if (it?.auditResult == 2) {
                    getString(R.string.k0, processedCount)
                } else {
                    getString(R.string.i0, processedCount)
                }
                showToast(msg)
                exitBatchMode()
                // Batch results always lead back to the pending tab with a fresh first page.
                switchToPendingTabAfterBatchAudit()
            }.onError { }
        }
    }

    private fun isPendingTabSelected(): Boolean {
        return mBinding.tabLayout.selectedTabPosition == 1
    }

    private fun updateBatchButtonAvailability() {
        val enabled = isPendingTabSelected()
        mBinding.batchToggle.isEnabled = enabled
        // The toggle is dimmed to 40% opacity while disabled.
        mBinding.batchToggle.alpha = if (enabled) 1f else 0.4f
    }

    private fun toggleBatchMode() {
        if (!isPendingTabSelected()) {
            showToast("批量审核仅支持待审核列表")
            return
        }
        // Turning batch mode off also clears the selection and unchecks select-all.
        isBatchMode = !isBatchMode
        auditAdapter.selectionMode = isBatchMode
        mBinding.batchBar.visibility = if (isBatchMode) View.VISIBLE else View.GONE
        mBinding.batchToggle.text = getString(if (isBatchMode) R.string.m0 else R.string.h0)
        if (!isBatchMode) {
            auditAdapter.clearSelection()
            updateSelectAllState(false)
        }
    }

    private fun exitBatchMode() {
        // Returns early when batch mode is already off, so tab changes, empty lists and batch
        // results can call it unconditionally.
        if (!isBatchMode) return
        isBatchMode = false
        auditAdapter.selectionMode = false
        mBinding.batchBar.visibility = View.GONE
        mBinding.batchToggle.text = getString(R.string.h0)
        auditAdapter.clearSelection()
        updateSelectAllState(false)
    }

    /**
     * Checks run in order: pending tab, a non-empty selection, record validation, then the confirm
     * dialog matching the result code.
     */
    private fun doBatchAction(auditResult: Int) {
        if (!isPendingTabSelected()) {
            showToast("批量审核仅支持待审核列表")
            return
        }
        val selectedRecords = getSelectedRecords()
        if (selectedRecords.isEmpty()) {
            showToast(getString(R.string.x0))
            return
        }
        if (!validateBatchRecords(selectedRecords)) {
            return
        }
        if (auditResult == 1) {
            showBatchPassConfirmDialog(selectedRecords)
        } else {
            showBatchRejectConfirmDialog(selectedRecords)
        }
    }

    private fun getSelectedRecords(): List<TaskAuditRecordBean> {
        // Only rows that are currently loaded are returned, in adapter order; a selected id with
        // no matching row drops out.
        if (auditAdapter.getSelectedIds().isEmpty()) {
            return emptyList()
        }
        return auditAdapter.getData().filter { record ->
            auditAdapter.getSelectedIds().contains(record.recordId)
        }
    }

    private fun showPassDialog(bean: TaskAuditRecordBean) {
        val dialog = DialogHelper.createDialog(this, R.layout.S0)
        // If the dialog cannot be created, nothing is shown and no audit is sent.
        dialog ?: return
        dialog.setOnClick(R.id.sc) { dialog.dismiss() }
        dialog.setOnClick(R.id.zc) {
            // Validation runs before dismiss, so the dialog stays open when the record is
            // rejected.
            if (!validateAuditRecord(bean)) return@setOnClick
            dialog.dismiss()
            // Set before the request so the result observer can choose the matching success
            // message.
            pendingSingleAuditResult = 1
            mViewModel.auditAction(bean, 1)
        }
        dialog.show()
    }

    private fun showRejectDialog(bean: TaskAuditRecordBean) {
        val dialog = DialogHelper.createDialog(this, R.layout.T0)
        dialog ?: return
        dialog.setOnClick(R.id.sc) { dialog.dismiss() }
        dialog.setOnClick(R.id.zc) {
            // If the input view is missing, the reason is empty, which counts as blank and blocks
            // submission.
            val rejectReason = (dialog.findView(R.id.t0) as EditText?)?.text?.toString().orEmpty()
            if (rejectReason.isBlank()) {
                dialog.showToast(getString(R.string.o9))
                return@setOnClick
            }
            if (!validateAuditRecord(bean)) return@setOnClick
            dialog.dismiss()
            pendingSingleAuditResult = 2
            mViewModel.auditAction(bean, 2, 5, rejectReason)
        }
        dialog.show()
    }

    private fun showBatchPassConfirmDialog(records: List<TaskAuditRecordBean>) {
        val dialog = DialogHelper.createDialog(this, R.layout.q0)
        dialog ?: return
        // The confirm text is built with the number of selected records.
        dialog.setText(R.id.hi, getString(R.string.j0, records.size))
        dialog.setOnClick(R.id.sc) { dialog.dismiss() }
        dialog.setOnClick(R.id.zc) {
            dialog.dismiss()
            // auditResult 1=通过
            mViewModel.batchAudit(records, 1)
        }
        dialog.show()
    }

    private fun showBatchRejectConfirmDialog(records: List<TaskAuditRecordBean>) {
        val dialog = DialogHelper.createDialog(this, R.layout.q0)
        dialog ?: return
        dialog.setText(R.id.hi, getString(R.string.l0, records.size))
        dialog.setOnClick(R.id.sc) { dialog.dismiss() }
        dialog.setOnClick(R.id.zc) {
            dialog.dismiss()
            // auditResult 2=拒绝
            mViewModel.batchAudit(records, 2, 5)
        }
        dialog.show()
    }

    private fun showBatchSuccessDialog(message: String) {
        val dialog = DialogHelper.createDialog(this, R.layout.Y0)
        dialog ?: return
        dialog.setText(R.id.ii, getString(R.string.G2))
        dialog.setText(R.id.se, message)
        dialog.setOnClick(R.id.xc) {
            dialog.dismiss()
            toggleBatchMode()
        }
        dialog.show()
    }

    private fun switchToPendingTabAfterBatchAudit() {
        val pendingStatus = tabStatusMap.getOrElse(1) { "pending" }
        // Selecting the pending tab fires onTabSelected, which already reloads, so the method
        // returns to avoid a second load.
        if (mBinding.tabLayout.selectedTabPosition != 1) {
            mBinding.tabLayout.getTabAt(1)?.select()
            return
        }
        // Already on the pending tab, so the status is set and page 1 is reloaded directly.
        mViewModel.auditStatus = pendingStatus
        mBinding.refreshLayout.setNoMoreData(false)
        mViewModel.loadAuditRecords(resetPage = true)
    }

    private fun showSearchDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.e1)
        dialog ?: return
        (dialog.findView(R.id.ii) as TextView?)?.text = getString(R.string.w0)
        val searchInput = dialog.findView(R.id.e0) as EditText?
        searchInput?.hint = getString(R.string.v0)
        searchInput?.inputType = InputType.TYPE_CLASS_TEXT
        searchInput?.setText(currentSearchUserCode)
        // Places the cursor after the prefilled code.
        searchInput?.setSelection(searchInput.text?.length ?: 0)
        // The clear action drops the search code and reloads the whole tab from page 1.
        dialog.setOnClick(R.id.ig) {
            clearSearchUserCode()
            dialog.dismiss()
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadAuditRecords(resetPage = true)
        }
        dialog.setOnClick(R.id.zc) {
            // Submitting an empty or all-space input has the same effect as clearing the search.
            currentSearchUserCode = searchInput?.text?.toString()?.trim().orEmpty()
            mViewModel.currentSearchUserCode = currentSearchUserCode
            dialog.dismiss()
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadAuditRecords(resetPage = true)
        }
        dialog.show()
    }

    private fun clearSearchUserCode() {
        currentSearchUserCode = ""
        mViewModel.currentSearchUserCode = ""
    }

    private fun updateSelectAllState(isChecked: Boolean) {
        isSelectAllChecked = isChecked
        mBinding.selectAllIcon.setImageResource(if (isChecked) R.drawable.F1 else R.drawable.G2)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // An empty list leaves nothing to select, so batch mode is exited.
        if (isEmpty) {
            exitBatchMode()
        }
    }

    /**
     * 单条审核前校验必要参数，缺失时提前拦截
     */
    private fun validateAuditRecord(bean: TaskAuditRecordBean): Boolean {
        // Any id that is zero or negative blocks the request before it reaches the view model.
        if (bean.recordId <= 0 || bean.taskId <= 0 || bean.itemId <= 0) {
            showToast("审核参数缺失，无法提交")
            return false
        }
        return true
    }

    /**
     * 批量审核前校验：记录均须有效，且必须同属一个 taskId/itemId
     */
    private fun validateBatchRecords(records: List<TaskAuditRecordBean>): Boolean {
        if (records.any { it.recordId <= 0 }) {
            showToast("存在无效记录，无法批量审核")
            return false
        }
        // Non-positive ids are ignored, so task ids [7, 0, 7] reduce to [7] and count as one task.
        val taskIds = records.map { it.taskId }.filter { it > 0 }.distinct()
        val itemIds = records.map { it.itemId }.filter { it > 0 }.distinct()
        // When no record carries a positive id, the ids from the launch intent are used; the
        // result is null only if both are missing.
        val taskId = taskIds.firstOrNull() ?: mViewModel.taskId.takeIf { it > 0 }
        val itemId = itemIds.firstOrNull() ?: mViewModel.itemId.takeIf { it > 0 }
        if (taskId == null || itemId == null) {
            showToast("任务或广告参数缺失，无法批量审核")
            return false
        }
        // Two or more distinct positive task or item ids make the batch invalid.
        if (taskIds.size > 1 || itemIds.size > 1) {
            showToast("批量审核仅支持同一任务、同一广告下的记录")
            return false
        }
        return true
    }

    companion object {
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_ITEM_ID = "itemId"
        private const val EXTRA_INITIAL_USER_CODE = "extra_initial_user_code"
        private const val EXTRA_INITIAL_AUDIT_STATUS = "extra_initial_audit_status"
        const val PENDING_TAB_INDEX = 1

        fun launch(
            context: Context,
            taskId: Int,
            itemId: Int = 0,
            initialUserCode: String = "",
            initialAuditStatus: String = "all"
        ) {
            // These keys are the ones initData and applyInitialTabFilter read back, and the
            // default "all" selects the first tab.
            val intent = Intent(context, TaskAuditListActivity::class.java).apply {
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_INITIAL_USER_CODE, initialUserCode)
                putExtra(EXTRA_INITIAL_AUDIT_STATUS, initialAuditStatus)
            }
            context.startActivity(intent)
        }
    }
}
