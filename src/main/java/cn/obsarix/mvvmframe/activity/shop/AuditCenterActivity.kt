/*
 * Shows a paged, pull-to-refresh list of audit projects, with a keyword search dialog and a tap on
 * a sub task opening its own audit list. initData wires the title bar, list, refresh and load-more
 * handlers and the result observer, then requests data; onResume requests again. The view model's
 * currentPage is shared state: load-more raises it before requesting, and the observer reads it to
 * choose between replacing and appending, lowering it again on failure. The search keyword is kept
 * both here and on the view model, and both copies are updated together.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.AuditProjectAdapter
import cn.obsarix.mvvmframe.databinding.ActivityAuditCenterBinding
import cn.obsarix.mvvmframe.viewmodels.shop.AuditCenterViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import ad.pangle.reward.DialogHelper

import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 审核中心
 */
class AuditCenterActivity : BaseLibraryActivity<ActivityAuditCenterBinding, AuditCenterViewModel>() {

    private val projectAdapter = AuditProjectAdapter()
    /**
     * Copy of the view model keyword, used only to refill the search dialog; reset to empty by
     * pull-to-refresh and by the dialog's clear button.
     */
    private var currentSearchKeyword: String = ""

    override fun setContentView() = R.layout.e

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        // 隐藏 TAB
        mBinding.tabLayout.visibility = View.GONE
        setupRecyclerView()
        setupRefreshLayout()
        setupAdapterListeners()
        observeData()
        mViewModel.loadAuditList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, such as after coming back from
        // TaskAuditListActivity.
        mViewModel.loadAuditList()
    }

    //region 初始化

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

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = projectAdapter
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { //刷新
            // Pull-to-refresh drops any active search keyword, so the refreshed list is requested
            // with an empty keyword.
            clearSearchKeyword()
            // 重置“加载更多”锁
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadAuditList(true)
        }

        mBinding.refreshLayout.setOnLoadMoreListener { //加载更多
            // The page is raised before the request so the observer sees a value above 1 and
            // appends.
            mViewModel.currentPage += 1
            mViewModel.loadAuditList(false)
        }
    }

    private fun setupAdapterListeners() {
        // SubTask 点击 -> 跳转到子任务的待审核列表
        projectAdapter.setOnSubTaskClickListener { subTask, itemId ->
            TaskAuditListActivity.launch(
                this,
                subTask.taskId,
                itemId as Int
            )
        }
    }

    private fun observeData() {
        // 任务列表返回
        observe(
            mViewModel.auditList,
        ) { result ->
            mBinding.refreshLayout.finishRefresh()
            // Both are finished on every result, whichever gesture started the load.
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess {
                    it?.let {
                        // Page 1 replaces the adapter contents; any later page is appended.
                        if (mViewModel.currentPage == 1) {
                            projectAdapter.setData(it.list)
                        } else {
                            projectAdapter.addData(it.list)
                        }

                        // Example: with 20 items shown and total 20, no-more is switched on; with
                        // total 45 it stays off so load-more can ask for the next page.
                        updateEmptyState(projectAdapter.data.isEmpty())
                        // 无更多数据，开启“没有更多”提示
                        mBinding.refreshLayout.setNoMoreData(projectAdapter.data.size >= it.total)
                    }
            }.onError { _ ->
                // 加载更多失败时回退页码，下次重新请求该页
                if (mViewModel.currentPage > 1) {
                    // Example: page 3 fails and drops back to 2, so the next load-more asks for
                    // page 3 again.
                    mViewModel.currentPage -= 1
                }
                // On failure the existing items stay; the empty view shows only if nothing was
                // loaded before.
                updateEmptyState(projectAdapter.data.isEmpty())
            }
        }
    }

    //endregion

    //region 搜索

    private fun showSearchDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.e1)
        // If the helper returns no dialog, tapping search does nothing.
        if (dialog != null) {
            // 标题
            val vTitle = dialog.findView<TextView>(R.id.ii)
            vTitle?.text = getString(R.string.o0)

            val et = dialog.findView<EditText>(R.id.e0)   // 搜索输入
            et?.setHint(getString(R.string.n0))
            et?.inputType = InputType.TYPE_CLASS_TEXT

            // 如果已有搜索词，回填
            et?.setText(currentSearchKeyword)
            // Puts the cursor after the refilled text.
            et?.setSelection(et.text?.length ?: 0)

            // 清空搜索 -> 重置为空并刷新
            dialog.setOnClick(R.id.ig) {
                clearSearchKeyword()
                dialog.dismiss()
                // 执行搜索刷新
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadAuditList(isRefresh = true)
            }
            // 确定 -> 触发搜索
            dialog.setOnClick(R.id.zc) {
                // Input is trimmed, so whitespace-only input becomes an empty keyword.
                currentSearchKeyword = et?.text?.toString()?.trim() ?: ""
                mViewModel.currentSearchKeyword = currentSearchKeyword
                dialog.dismiss()

                // 执行搜索刷新
                mBinding.refreshLayout.setNoMoreData(false)
                mViewModel.loadAuditList(isRefresh = true)
            }

            dialog.show()
        }
    }

    private fun clearSearchKeyword() {
        currentSearchKeyword = ""
        // Both copies are cleared together so the dialog and the next request agree.
        mViewModel.currentSearchKeyword = ""
    }

    //endregion

    //region 状态更新

    fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The two views are always set opposite, so only one is visible.
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    //endregion

}
