/*
 * Hosts the message home screen: a two-page ViewPager2 whose page 1 is the system notification
 * list and every other position the chat list, under a header card showing the latest
 * announcement. initData wires the status bar, pager, click listeners and announcement observer,
 * then loads the summary. On resume or when shown again it reapplies the light status bar and asks
 * the embedded chat list to reload, debounced by the stored uptime of the last reload.
 */
package cn.obsarix.mvvmframe.fragment.message

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ad.pangle.reward.ActivityViewHelper
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.AnnouncementListActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.databinding.FragmentMessageBinding
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel
import com.google.android.material.tabs.TabLayoutMediator
import viewmodel.observe

class MessageFragment : BaseLibraryFragment<FragmentMessageBinding, MessageViewModel>() {

    companion object {
        /**
         * Pager position of the notification page; createFragment and switchToSystemNotify both
         * use it, and any other position yields the chat list.
         */
        const val TAB_SYSTEM_NOTIFY = 1

        fun create(): MessageFragment = MessageFragment()
    }

    /**
     * Lazy because getString needs an attached context; its size sets the page count and its order
     * must match the positions in createFragment.
     */
    private val tabTitles by lazy {
        arrayOf(
            getString(R.string.message_tab_chat),
            getString(R.string.message_tab_system_notify)
        )
    }
    /**
     * Null until the first reload; it uses the uptime clock, so wall-clock changes do not affect
     * the 400ms window.
     */
    private var lastEmbeddedChatListRefreshUptimeMs: Long? = null

    override fun setContentView(): Int = R.layout.fragment_message

    /**
     * 消息首页切回浅色顶栏样式。
     */
    private fun applyLightStatusBarStyle() {
        ActivityViewHelper.applyStatusBarStyle(this, isDarkText = false)
    }

    /**
     * 查找当前消息首页中的会话列表子页，便于切回“消息”后补一次列表刷新。
     */
    private fun findMessageChatListFragment(): MessageChatListFragment? {
        // FragmentStateAdapter adds its page fragments to childFragmentManager, so the chat page
        // is found there; the result is null if that page has not been created yet.
        return childFragmentManager.fragments
            .firstNotNullOfOrNull { fragment -> fragment as? MessageChatListFragment }
    }

    /**
     * 头部公告：有标题则展示「公告」卡片，无标题则全部隐藏。
     */
    private fun observeAnnouncement() {
        observe(mViewModel.latestAnnouncement) { title ->
            val hasTitle = !title.isBlank()
            mBinding.headerLayout.visibility = if (hasTitle) View.VISIBLE else View.GONE
            if (hasTitle) {
                mBinding.titleView.text = title
            }
        }
    }

    internal fun refreshAfterMarkAllRead() {
        // 通知子页刷新会话列表，并更新消息摘要与未读角标。
        childFragmentManager.setFragmentResult(
            "key_mark_all_read_refresh",
            Bundle()
        )
        mViewModel.loadNoticeMain()
        (activity as? MainActivity)?.refreshMessageUnreadBadge()
    }

    /**
     * 直接刷新当前内嵌聊天列表，400ms 内的重复请求会被忽略；找不到子页时返回 false。
     */
    private fun requestEmbeddedChatListRefresh(): Boolean {
        val fragment = findMessageChatListFragment() ?: return false
        val now = SystemClock.uptimeMillis()
        // Example: last reload at 1000 and now 1300 gives 300 < 400, so the reload is skipped but
        // true is still returned, which stops the caller's retry; at 1400 the gap is 400 and the
        // reload runs.
        if (lastEmbeddedChatListRefreshUptimeMs?.let { now - it < 400L } == true) {
            return true
        }
        lastEmbeddedChatListRefreshUptimeMs = now
        fragment.reloadChatSessionsFromHost()
        return true
    }

    /**
     * 子页可能尚未挂载，首次刷新失败时延迟 120ms 再重试一次。
     */
    private fun scheduleEmbeddedChatListRefresh() {
        // Posting defers the lookup until the current message finishes, giving the pager a chance
        // to attach its page; nothing happens if the view is gone.
        view?.post {
            if (!requestEmbeddedChatListRefresh()) {
                view?.postDelayed({ requestEmbeddedChatListRefresh() }, 120L)
            }
        }
    }

    /**
     * 事件点击。
     */
    private fun setupListeners() {
        mBinding.subtitleView.setOnClickListener {
            mViewModel.markAllRead {
                refreshAfterMarkAllRead()
            }
        }

        mBinding.headerLayout.setOnClickListener {
            startActivity(Intent(requireContext(), AnnouncementListActivity::class.java))
        }
    }

    private fun setupStatusBar() {
        ActivityViewHelper.applyPlaceholderHeight(
            requireContext(),
            mBinding.statusBarPlaceholder
        )
        applyLightStatusBarStyle()
    }

    /**
     * 配置 ViewPager2 与系统通知页。
     */
    private fun setupViewPager() {
        val pagerAdapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = tabTitles.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    TAB_SYSTEM_NOTIFY -> MessageSystemNotifyFragment.create()
                    else -> MessageChatListFragment.newInstance()
                }
            }
        }
        mBinding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initData() {
        setupStatusBar()
        mBinding.titleView.isSelected = true
        setupViewPager()
        setupListeners()
        observeAnnouncement()

        mViewModel.loadNoticeMain()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            applyLightStatusBarStyle()
            // 显示/隐藏切换不会触发 onResume，这里额外刷新一次。
            scheduleEmbeddedChatListRefresh()
        }
    }

    /**
     * onResume and onHiddenChanged can both fire close together; the 400ms debounce in
     * requestEmbeddedChatListRefresh collapses them into one reload.
     */
    override fun onResume() {
        super.onResume()
        applyLightStatusBarStyle()
        scheduleEmbeddedChatListRefresh()
    }

    /**
     * 重新加载消息首页顶部摘要。
     */
    fun refreshMessageHome() {
        mViewModel.loadNoticeMain()
    }

    /**
     * 切换到“通知”Tab。
     */
    fun switchToSystemNotify() {
        mBinding.viewPager.currentItem = TAB_SYSTEM_NOTIFY
    }
}
