/*
 * Shows a paged list of invitation records. It loads the first page on start and asks for the next
 * page as the user scrolls down near the end. Scroll events call loadMoreInvitations only when the
 * view model allows more and no request is pending. Every result comes back through the observed
 * invitations state. A page number of 1 or less replaces the accumulated list, higher pages are
 * appended, and the adapter receives a fresh copy each time.
 */
package cn.obsarix.mvvmframe.activity.mine

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.InvitationRecordAdapter
import cn.obsarix.mvvmframe.bean.mine.InvitationRecord
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityMyInvitationsBinding
import cn.obsarix.mvvmframe.viewmodels.InviteViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.handleResult
import viewmodel.observe

class MyInvitationsActivity : BaseActivity<ActivityMyInvitationsBinding, InviteViewModel>() {
    
    private lateinit var adapter: InvitationRecordAdapter
    /**
     * Accumulates records from all pages received so far; a copy made with toList is what gets
     * handed to the adapter.
     */
    private val invitationList = mutableListOf<InvitationRecord>()
    /**
     * Set before requesting the next page so later scroll events don't start another request.
     * Cleared whenever a new invitations result arrives, whether it succeeds or fails.
     */
    private var isLoadingMore = false

    override fun initData() {
        setStatusBarStyle(false)
        
        adapter = InvitationRecordAdapter()
        mBinding.recyclerView.adapter = adapter
        
        // 添加滚动监听
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                if (dy > 0 && !isLoadingMore && mViewModel.canLoadMoreInvitations()) {
                    // Paging only works with a LinearLayoutManager; with any other layout manager
                    // this scroll check does nothing.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // 距离列表末尾不足 3 项时加载更多
                        if (it.findLastVisibleItemPosition() >= it.itemCount - 3) {
                            // With 20 items, a last visible position of 17 (20 - 3) or more starts
                            // the request.
                            isLoadingMore = true
                            mViewModel.loadMoreInvitations()
                        }
                    }
                }
            }
        })
        
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })

        // Resetting the flag before handleResult lets paging start again even when the request
        // fails.
        observe(mViewModel.invitations) { resultState ->
            isLoadingMore = false
            handleResult(resultState) {
                it?.let { response ->
                    isLoadingMore = false
                    
                    // 如果是第一页，清空列表
                    if (response.pageNum <= 1) {
                        // Page 1 or lower is treated as a fresh load, so records from earlier
                        // pages are dropped.
                        invitationList.clear()
                    }
                    
                    // 添加新数据
                    invitationList.addAll(response.list)
                    
                    // 更新适配器
                    adapter.setData(invitationList.toList())
                }
            }
        }
        
        // 加载初始数据
        mViewModel.loadInvitations(true)
    }

    override fun setContentView(): Int {
        return R.layout.activity_my_invitations
    }
}
