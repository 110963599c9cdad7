/*
 * Shows a paged announcement list whose items come from AnnouncementListViewModel. initData reads
 * the group type from the launching intent, creates the adapter, wires the refresh callbacks,
 * subscribes to the announcements state, and then starts a forced first load. Pull-to-refresh
 * forces a full reload and load-more asks for the next page. Both feed the same observer, which
 * stops the indicators and replaces the adapter's data on success.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Intent
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.message.AnnouncementAdapter
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityAnnouncementListBinding
import cn.obsarix.mvvmframe.viewmodels.AnnouncementListViewModel
import viewmodel.handleResult
import viewmodel.observe

/**
 * 公告列表界面
 * 支持下拉刷新和加载更多
 */
class AnnouncementListActivity :
    BaseActivity<ActivityAnnouncementListBinding, AnnouncementListViewModel>() {

    companion object {
        private const val EXTRA_GROUP_TYPE = "group_type"
    }

    /**
     * Assigned in setupRecyclerView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: AnnouncementAdapter

    override fun setContentView(): Int = R.layout.c

    override fun initData() {
        // Falls back to 1 when the intent has no "group_type" extra, and is stored on the view
        // model before the first load below.
        val groupType = intent.getIntExtra(EXTRA_GROUP_TYPE, 1)
        mViewModel.groupType = groupType

        // The adapter must exist before observeData registers, because the observer block calls
        // adapter.setData.
        setupRecyclerView()
        setupRefreshLayout()
        observeData()

        // 加载数据
        mViewModel.loadAnnouncements(force = true)
    }

    private fun setupRecyclerView() {
        // A detail tap opens MessageDetailActivity with the announcement id under "message_id",
        // while ignore is handed to the view model by id.
        adapter = AnnouncementAdapter(
            onViewDetail = { announcement ->
                val intent = Intent(this, MessageDetailActivity::class.java)
                intent.putExtra("message_id", announcement.id)
                startActivity(intent)
            },
            onIgnore = { announcement ->
                mViewModel.ignoreAnnouncement(announcement.id)
            }
        )

        mBinding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadAnnouncements(force = true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    private fun observeData() {
        observe(
            mViewModel.announcements,
            block = { resultState ->
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()

                // 处理请求结果，成功时刷新列表
                handleResult(resultState) { items: List<AnnouncementBean>? ->
                    items?.let {
                        // A null payload skips this block and leaves the old rows and the
                        // load-more footer untouched.
                        adapter.setData(it)

                        // 判断是否还有更多数据
                        if (!mViewModel.canLoadMore()) {
                            // The no-more-data check runs only after a successful, non-null list
                            // has been applied.
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        )
    }
}
