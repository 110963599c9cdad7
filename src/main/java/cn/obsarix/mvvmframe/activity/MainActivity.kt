package cn.obsarix.mvvmframe.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.FragmentSwitcher
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityMainBinding
import cn.obsarix.mvvmframe.fragment.activity.ActivityFragment
import cn.obsarix.mvvmframe.fragment.hall.HallFragment
import cn.obsarix.mvvmframe.fragment.home.HomeFragment
import cn.obsarix.mvvmframe.fragment.message.MessageFragment
import cn.obsarix.mvvmframe.fragment.mine.MineFragment
import cn.obsarix.mvvmframe.viewmodels.MessageViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import ui.tab.TabItemView
import viewmodel.observe

/**
 * 首页框架：底部 5 个标签（首页、任务大厅、活动、消息、我的），切换时显示/隐藏对应 Fragment
 */
class MainActivity : BaseActivity<ActivityMainBinding, MessageViewModel>() {

    companion object {
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_SUB_TAB_INDEX = "sub_tab_index"
        const val EXTRA_ACTIVITY_ID = "activity_id"
        const val TAB_ACTIVITY = 2
        const val TAB_MESSAGE = 3
    }

    private lateinit var switcher: FragmentSwitcher
    private val fragments = arrayOfNulls<Fragment>(5)

    override fun setContentView(): Int = R.layout.activity_main

    override fun initData() {
        switcher = FragmentSwitcher(supportFragmentManager, mBinding.fragmentContainer.id)
        val titles = intArrayOf(R.string.main_tab_home, R.string.main_tab_hall, R.string.main_tab_activity,
            R.string.main_tab_message, R.string.main_tab_mine)
        titles.forEach { title ->
            mBinding.bottomNavigation.addTab(
                TabItemView.Builder(this)
                    .setNormalIcon(R.drawable.ic_main_tab_normal)
                    .setSelectedIcon(R.drawable.ic_main_tab_selected)
                    .setText(getString(title))
                    .build()
            )
        }
        mBinding.bottomNavigation.setOnTabSelectedListener { showTab(it) }
        handleIntent(intent)
        refreshMessageUnreadBadge()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // 消息角标 = 聊天未读 + 系统通知未读；任一接口失败时另一项照常计入
        observe(mViewModel.chatSessions.onStart { emit(ResultState.Empty()) }
            .combine(mViewModel.noticeSummaryGroups.onStart { emit(ResultState.Empty()) }) { chats, groups ->
            (if (chats is ResultState.Success) chats.data.sumOf { it.unreadCount } else 0) +
                (if (groups is ResultState.Success) groups.data.sumOf { it.unreadCount } else 0)
        }) { total ->
            (mBinding.bottomNavigation.getTab(TAB_MESSAGE) as TabItemView).setBadgeCount(total)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            setIntent(it)
            handleIntent(it)
        }
    }

    /**
     * 按 tab_index 选中标签；消息页可带 sub_tab_index，活动页可带 activity_id
     */
    private fun handleIntent(intent: Intent) {
        val tab = intent.getIntExtra(EXTRA_TAB_INDEX, 0).coerceIn(0, 4)
        val activityId = intent.getIntExtra(EXTRA_ACTIVITY_ID, 0)
        if (tab == TAB_ACTIVITY && activityId > 0) {
            navigateToActivityTab(activityId)
            return
        }
        selectTab(tab)
        if (tab == TAB_MESSAGE && intent.getIntExtra(EXTRA_SUB_TAB_INDEX, 0) == 1) {
            // 首次创建的消息页此时还没有视图，延后到本轮消息处理完再切到系统通知
            mBinding.root.post { (fragments[TAB_MESSAGE] as? MessageFragment)?.switchToSystemNotify() }
        }
    }

    private fun selectTab(index: Int) {
        if (mBinding.bottomNavigation.selectedIndex == index) showTab(index) else mBinding.bottomNavigation.select(index)
    }

    // 页面重建时沿用系统恢复的 Fragment
    private fun fragmentAt(index: Int): Fragment = fragments[index]
        ?: supportFragmentManager.findFragmentByTag("main_tab_$index")?.also { fragments[index] = it }
        ?: when (index) {
            0 -> HomeFragment.create()
            1 -> HallFragment.create()
            2 -> ActivityFragment.newInstance()
            3 -> MessageFragment.create()
            else -> MineFragment.newInstance()
        }.also { fragments[index] = it }

    private fun showTab(index: Int) {
        switcher.showFragment(fragmentAt(index), "main_tab_$index")
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * 重新拉取聊天会话与系统通知摘要，刷新消息标签的未读角标
     */
    fun refreshMessageUnreadBadge() {
        mViewModel.loadChatSessions()
        mViewModel.loadNotifyCategories()
    }

    /**
     * 切到活动标签并打开指定活动
     */
    fun navigateToActivityTab(activityId: Int) {
        // 先记下活动 id，活动页在首次加载或重新显示时读取
        (fragmentAt(TAB_ACTIVITY) as ActivityFragment).setPendingActivityId(activityId)
        selectTab(TAB_ACTIVITY)
    }
}
