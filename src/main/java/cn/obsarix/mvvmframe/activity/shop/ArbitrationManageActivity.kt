/*
 * Shows arbitration records in three status tabs, with pull-to-refresh, paging and a user-code
 * search filter. Each reload first sets fields on the view model (currentStatus,
 * currentSearchUserCode, currentPage) and then calls loadArbitrationList. Results come back
 * through observed streams, and the list observer uses currentPage to decide whether to replace or
 * append rows. Row buttons are routed by their path or name either to entering a chat room or to
 * an audit-pass confirmation, and a successful pass reloads the first page. The search code is
 * held both here and in the view model, and every change updates both copies.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.util.showToast

import ad.pangle.reward.DialogHelper

import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ChatroomActivity
import cn.obsarix.mvvmframe.adapter.shop.ArbitrationAdapter
import cn.obsarix.mvvmframe.bean.shop.ArbitrationOperationButton
import cn.obsarix.mvvmframe.bean.shop.ArbitrationRecord
import cn.obsarix.mvvmframe.databinding.ActivityArbitrationManageBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ArbitrationManageViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import com.google.android.material.tabs.TabLayout

import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class ArbitrationManageActivity : BaseLibraryActivity<ActivityArbitrationManageBinding, ArbitrationManageViewModel>() {

    /**
     * Built only by resolvePassAuditParams, which guarantees taskId and itemId are positive;
     * taskRecordId stays nullable because all three of its fallbacks may be non-positive.
     */
    data class PassAuditParams(
        val taskRecordId: Int?,
        val taskId: Int,
        val itemId: Int
    )

    companion object {
        private const val EXTRA_INITIAL_USER_CODE = "extra_initial_user_code"

        /**
         * An empty initialUserCode means no filter; initData trims whatever is passed before using
         * it.
         */
        fun start(context: Context, initialUserCode: String = "") {
            val intent = Intent(context, ArbitrationManageActivity::class.java)
            intent.putExtra(EXTRA_INITIAL_USER_CODE, initialUserCode)
            context.startActivity(intent)
        }

    }

    private val arbitrationAdapter = ArbitrationAdapter()
    /**
     * Mirrors mViewModel.currentSearchUserCode so the search dialog can prefill the active filter.
     */
    private var currentSearchUserCode = ""

    private val tabTexts: List<String> by lazy {
        listOf(
            getString(R.string.f0),
            getString(R.string.K6),
            getString(R.string.g0)
        )
    }
    /**
     * Matched to tabTexts by index, so tab position i requests status i; both lists must keep the
     * same order and length.
     */
    private val tabStatusMap = listOf("all", "in_arbitration", "ended")

    /**
     * Clears both copies of the filter; pull-to-refresh and the dialog's reset button both call
     * this, so either one drops an active search.
     */
    private fun clearSearchUserCode() {
        currentSearchUserCode = ""
        mViewModel.currentSearchUserCode = ""
    }

    /**
     * The initial user code reaches the view model before the first load, so the opening list is
     * already filtered; observers are registered before that load is requested.
     */
    override fun initData() {
        setStatusBarStyle(false)
        val initialUserCode = intent.getStringExtra(EXTRA_INITIAL_USER_CODE).orEmpty()
        currentSearchUserCode = initialUserCode.trim()
        mViewModel.currentSearchUserCode = currentSearchUserCode

        setupTitleBar()
        setupTabs()
        setupRecyclerView()
        setupRefreshLayout()
        setupAdapterListeners()
        observeData()
        mViewModel.loadArbitrationList()
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                showSearchDialog()
            }
        })
    }

    /**
     * Tabs are added before the listener is attached, so TabLayout's automatic selection of the
     * first tab starts no load of its own; initData makes the first request.
     */
    private fun setupTabs() {
        // 初始化Tab
        tabTexts.forEach { text ->
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(text))
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or an out-of-range position falls back to "all"; switching tabs keeps
                // the current search code.
                val position = tab?.position ?: 0
                mViewModel.currentStatus = if (position in tabStatusMap.indices) {
                    tabStatusMap[position]
                } else {
                    "all"
                }
                // Re-enables load-more, since the previous tab may have reached its end.
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadArbitrationList(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ArbitrationManageActivity)
            adapter = arbitrationAdapter
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            clearSearchUserCode()
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadArbitrationList(resetPage = true)
        }
        // currentPage is advanced before loading; the list observer reads it to append rather than
        // replace, so page 2 adds to the rows of page 1.
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            mViewModel.currentPage++
            mViewModel.loadArbitrationList(resetPage = false)
        }
    }

    private fun setupAdapterListeners() {
        arbitrationAdapter.setOnButtonClickListener { record, button ->
            handleOperationClick(record, button)
        }
    }

    private fun observeData() {
        // Both refresh and load-more indicators are stopped, whichever gesture started the
        // request.
        observe(mViewModel.arbitrationList) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            result.onSuccess { data ->
                data?.let {
                    // Page 1 replaces the adapter contents and any later page appends to them.
                    if (mViewModel.currentPage == 1) {
                        arbitrationAdapter.setData(it.list)
                    } else {
                        arbitrationAdapter.addData(it.list)
                    }
                    updateEmptyState(arbitrationAdapter.getData().isEmpty())
                    // Paging stops once the adapter holds at least total rows, e.g. 25 rows held
                    // against a total of 25.
                    mBinding.refreshLayout.setNoMoreData(arbitrationAdapter.getData().size >= it.total)
                }
            }.onError {
                // On failure the rows already shown are kept, and only the empty view is
                // re-evaluated.
                updateEmptyState(arbitrationAdapter.getData().isEmpty())
            }
        }

        observe(mViewModel.chatRoomCreateResult) { result ->
            result.onSuccess { data ->
                val roomCode = data?.roomCode.orEmpty()
                // A success without a room code shows a toast and does not open the chat screen.
                if (roomCode.isBlank()) {
                    showToast("聊天室创建成功，但房间信息缺失")
                } else {
                    ChatroomActivity.start(
                        context = this@ArbitrationManageActivity,
                        roomCode = roomCode,
                        roomName = data?.roomName.orEmpty(),
                        newTask = true
                    )
                }
            }.onError { exception ->
                val message = exception.msg ?: "进入聊天室失败，请稍后重试"
                // The fallback text covers both a null and a blank error message.
                showToast(
                    if (message.isBlank()) "进入聊天室失败，请稍后重试" else message
                )
            }
        }

        observe(mViewModel.auditPassResult) { result ->
            result.onSuccess {
                showToast(getString(R.string.p9))
                // Reloads from page 1 so the audited record shows its new state.
                mViewModel.loadArbitrationList(resetPage = true)
            }.onError { exception ->
                val message = exception.msg ?: "审核通过失败，请稍后重试"
                showToast(
                    if (message.isBlank()) "审核通过失败，请稍后重试" else message
                )
            }
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun showSearchDialog() {
        // If createDialog returns null, nothing is shown and the search does not run.
        val dialog = DialogHelper.createDialog(
            this,
            R.layout.e1
        )
        dialog?.apply {
            // 设置标题和提示文字
            findView<TextView>(R.id.ii)?.text = getString(R.string.e0)

            val etSearch = findView<EditText>(R.id.e0)
            etSearch?.apply {
                hint = getString(R.string.d0)
                inputType = InputType.TYPE_CLASS_TEXT
                // Prefills the current filter and places the cursor at its end.
                setText(currentSearchUserCode)
                setSelection(text?.length ?: 0)
            }

            // 重置按钮
            setOnClick(R.id.ig) {
                clearSearchUserCode()
                dismiss()
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadArbitrationList(resetPage = true)
            }

            // 搜索按钮
            setOnClick(R.id.zc) {
                // Blank input trims to an empty string, which clears the filter, just like reset.
                currentSearchUserCode = etSearch?.text?.toString()?.trim().orEmpty()
                mViewModel.currentSearchUserCode = currentSearchUserCode
                dismiss()
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadArbitrationList(resetPage = true)
            }

            show()
        }
    }

    private fun resolveChatRecordId(record: ArbitrationRecord, button: ArbitrationOperationButton): Int {
        // The button's recordId is used only when positive, otherwise the record's id; e.g. button
        // 0 and record 17 give 17. The result may still be non-positive, and the caller checks for
        // that.
        return button.recordId?.takeIf { it > 0 } ?: record.recordId
    }

    private fun resolvePassAuditParams(record: ArbitrationRecord, button: ArbitrationOperationButton): PassAuditParams? {
        // Falls back from taskRecordId to the button's recordId to the record's id, skipping
        // non-positive values; e.g. null, 5, 9 give 5.
        val taskRecordId = button.taskRecordId?.takeIf { it > 0 }
            ?: button.recordId?.takeIf { it > 0 }
            ?: record.recordId.takeIf { it > 0 }
        val taskId = button.taskId?.takeIf { it > 0 } ?: record.taskId
        val itemId = button.itemId?.takeIf { it > 0 } ?: record.itemId
        // Returns null, so no dialog appears, unless both taskId and itemId resolve to positive
        // values.
        if (taskId <= 0 || itemId <= 0) {
            return null
        }
        return PassAuditParams(
            taskRecordId = taskRecordId,
            taskId = taskId,
            itemId = itemId
        )
    }

    private fun isChatOperation(button: ArbitrationOperationButton): Boolean {
        // Matches on a path substring or on the name alone; because handleOperationClick tests
        // this first, a button that also matches the pass rule opens chat.
        return button.path.contains("chat-room/entry") || button.name.contains("聊天")
    }

    private fun isPassOperation(button: ArbitrationOperationButton): Boolean {
        // Since && binds tighter than ||, a path match is enough on its own; otherwise the name
        // must contain 审核 plus either 通过 or 成功.
        return button.path.contains("task/merchant/process/main") || button.name.contains("审核") && (button.name.contains("通过") || button.name.contains("成功"))
    }

    private fun handleOperationClick(record: ArbitrationRecord, button: ArbitrationOperationButton) {
        // Disabled buttons only show their tip, or a default text when the tip is blank.
        if (!button.enabled) {
            val message = if (button.disabledTip.isBlank()) "当前操作不可用" else button.disabledTip
            showToast(message)
            return
        }
        when {
            isChatOperation(button) -> {
                val roomRecordId = resolveChatRecordId(record, button)
                if (roomRecordId > 0) {
                    mViewModel.enterArbitrationChat(roomRecordId)
                } else {
                    showToast("聊天室参数缺失，请稍后重试")
                }
            }
            isPassOperation(button) -> {
                showPassConfirmDialog(record, button)
            }
            else -> {
                showToast("暂不支持该操作")
            }
        }
    }

    private fun showPassConfirmDialog(record: ArbitrationRecord, button: ArbitrationOperationButton) {
        // Parameters are resolved before the dialog opens and captured by the confirm handler, so
        // the dialog never appears when they are missing.
        val params = resolvePassAuditParams(record, button)
        if (params == null) {
            showToast("审核参数缺失，请稍后重试")
            return
        }

        val dialog = DialogHelper.createDialog(
            this,
            R.layout.S0
        )

        dialog?.apply {
            // R.id.sc only closes the dialog; R.id.zc closes it and then submits the audit pass.
            setOnClick(R.id.sc) {
                dismiss()
            }
            setOnClick(R.id.zc) {
                dismiss()
                mViewModel.passTaskAudit(
                    taskRecordId = params.taskRecordId,
                    taskId = params.taskId,
                    itemId = params.itemId
                )
            }
            show()
        }
    }

    override fun setContentView(): Int = R.layout.d

}
