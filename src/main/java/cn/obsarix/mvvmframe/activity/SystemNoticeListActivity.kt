/*
 * Shows a paged list of system notices for the group type passed in the launch intent, opening a
 * detail screen on tap and letting the view model ignore a notice. initData sets up the title,
 * adapter and refresh layout, then the observers, and only then starts the first refresh load. One
 * observer fills the adapter and toggles the empty view. The other ends the refresh and load-more
 * spinners and, on success, asks the view model whether more pages remain.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.view.View
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.message.AnnouncementAdapter
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivitySystemNoticeListBinding
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class SystemNoticeListActivity : BaseActivity<ActivitySystemNoticeListBinding, MessageViewModel>() {
    override fun setContentView(): Int = R.layout.activity_system_notice_list

    private lateinit var adapter: AnnouncementAdapter
    private var groupType = 1

    override fun initData() {
        // A missing extra falls back to 1, the same as the field default, so the group-1 title and
        // list are used.
        groupType = intent.getIntExtra(EXTRA_GROUP_TYPE, 1)
        setupTitle()
        setupRecyclerView()
        setupRefreshLayout()
        // The adapter must already exist here, because both observer callbacks write into the
        // lateinit adapter.
        observeData()
        mViewModel.loadSystemNoticeList(groupType, true)
    }

    private fun setupTitle() {
        mBinding.titleView.setTitle(resolveTitle(groupType))
    }

    // Maps the group type to its title; unknown types use the default title.
    private fun resolveTitle(groupType: Int): String {
        return getString(
            when (groupType) {
                1 -> R.string.notice_group_title_1
                2 -> R.string.notice_group_title_2
                3 -> R.string.notice_group_title_3
                4 -> R.string.notice_group_title_4
                else -> R.string.notice_group_title_default
            }
        )
    }

    private fun setupRecyclerView() {
        adapter = AnnouncementAdapter(
            onViewDetail = { announcement ->
                startActivity(Intent(this, MessageDetailActivity::class.java).apply {
                    putExtra("message_id", announcement.id)
                })
            },
            onIgnore = { announcement ->
                mViewModel.ignoreSystemNotice(announcement.id)
            }
        )
        // Tapping a whole row opens the same detail screen as the onViewDetail callback, passing
        // the notice id under "message_id".
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            startActivity(Intent(this, MessageDetailActivity::class.java).apply {
                putExtra("message_id", item.id)
            })
        }
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears any earlier no-more-data flag so that load-more works again after a refresh.
            mBinding.refreshLayout.setNoMoreData(false)
            mViewModel.loadSystemNoticeList(groupType, isRefresh = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMoreSystemNoticeList()
        }
    }

    private fun observeData() {
        val lifecycleOwner = this
        lifecycleOwner.observe(mViewModel.systemNotices) { result ->
            result.onSuccess { items ->
                val notices = items.orEmpty()
                // A null list is treated as empty, which shows the empty-state view and hides
                // nothing else.
                adapter.setData(notices)
                mBinding.emptyStateView.visibility = if (notices.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        lifecycleOwner.observe(mViewModel.noticeListState) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess {
                // With more pages it re-enables load-more; otherwise the footer switches to its
                // no-more-data state.
                if (mViewModel.canLoadMoreSystemNotices()) {
                    mBinding.refreshLayout.resetNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }.onError { }
        }
    }

    companion object {
        private const val EXTRA_GROUP_TYPE = "group_type"

        /**
         * Callers pass the group type here, and initData later reads it back with a default of 1.
         */
        fun createIntent(context: Context, groupType: Int): Intent {
            return Intent(context, SystemNoticeListActivity::class.java).apply {
                putExtra(EXTRA_GROUP_TYPE, groupType)
            }
        }
    }
}
