package cn.obsarix.mvvmframe

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MonthMatchActivity
import cn.obsarix.mvvmframe.activity.NewbieChallengeActivity
import cn.obsarix.mvvmframe.activity.SearchActivity
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.adapter.hall.HallTaskAdapter
import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams
import cn.obsarix.mvvmframe.fragment.activity.ActivityFragment
import com.google.gson.JsonParser
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import viewmodel.apiServiceLazy
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import ad.pangle.reward.UmengInitializer
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.hall.HallFeedListAdapter
import cn.obsarix.mvvmframe.adapter.home.HomeItem
import cn.obsarix.mvvmframe.adapter.home.HomeListAdapter
import cn.obsarix.mvvmframe.fragment.hall.HallFragment
import cn.obsarix.mvvmframe.fragment.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home, task hall, search, activities, app update and ads, as a user runs them against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeAreaTest : AreaTest() {
    @Before
    fun freshAdReportTimes() {
        // the ad reports' 1.5 s repeat times too: each test's clock (System.currentTimeMillis) starts again at 100 ms
        (Class.forName("ad.placement.AdMediationReporter").getDeclaredField("lastReportTimes").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun openMain(phone: String): MainActivity {
        signIn(phone)
        UmengInitializer.agreePrivacy(RuntimeEnvironment.getApplication()) // ticked on the login screen
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun openTab(main: MainActivity, index: Int) = main.mBinding.bottomNavigation.getTab(index).getView().performClick()

    private fun lastRequest(path: String) = TestBackend.server.requests.last { it.first == path }.second

    /** The item id of the task detail screen [from] opens. */
    private fun openedItemId(from: MainActivity): Int = nextActivity(from).let {
        assertEquals(CpaTaskDetailActivity::class.java.name, it.component!!.className)
        it.getIntExtra("item_id", 0)
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20_000)
    }

    @Test
    fun homeListsRecommendedTasksPagedWithFeedAdsAndOpensATask() {
        val main = openMain("13970000001")
        val home = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment
        val list = home.mBinding.d
        val adapter = list.adapter as HomeListAdapter
        val tasks = { adapter.currentList.filterIsInstance<HomeItem.RecommendTaskItem>().map { it.task.adItem.itemId } }
        waitFor { tasks().size == 20 }
        assertEquals((101..105) + (124..129) + (112..120), tasks())
        // the feed ad goes at row 3 of the task section (ad/switch shou_ye: position_param "3"), after the first screen
        waitFor { adapter.currentList.getOrNull(4) is HomeItem.FeedAdItem }
        assertEquals(HomeItem.RecommendTaskItem::class, adapter.currentList[3]::class)
        // the bottom banner renders the ad stand-in's view
        waitFor { home.mBinding.h.visibility == View.VISIBLE && collectTexts(home.mBinding.h) == listOf("广告") }

        list.scrollToPosition(adapter.itemCount - 1)
        waitFor { tasks().size == 23 }
        assertEquals(2, lastRequest("v1/recommend-task/index").get("page").asInt)
        // back on Home after another tab: the first page again
        openTab(main, 1)
        openTab(main, 0)
        waitFor { tasks().size == 20 }
        assertEquals(1, lastRequest("v1/recommend-task/index").get("page").asInt)

        list.layOut()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(101, openedItemId(main))
    }

    @Test
    fun hallFiltersByFirstAndSecondLevelCategoriesPagesAndOpensATask() {
        val main = openMain("13970000002")
        openTab(main, 1)
        val hall = main.supportFragmentManager.findFragmentByTag("main_tab_1") as HallFragment
        val adapter = hall.mBinding.gridView.adapter as HallFeedListAdapter
        val titles = { adapter.items.filterIsInstance<HallFeedListAdapter.FeedItem.Task>().map { it.task.adItem.itemTitle } }
        waitFor { titles().size == 20 }
        waitFor { screenTexts(main).containsAll(listOf("全部", "新人任务", "简单任务", "下载注册领红包")) }
        // feed ads at rows 2 and 6 (ad/switch da_ting)
        waitFor { adapter.items.getOrNull(1) is HallFeedListAdapter.FeedItem.FeedAd }
        hall.mBinding.refreshLayout.autoLoadMore()
        waitFor { titles().size == 23 }
        // a tab picked while the previous tab's list is loading is loaded once that load ends
        hall.mBinding.tabLayout.getTabAt(2)!!.select()
        hall.mBinding.tabLayout.getTabAt(1)!!.select()
        waitFor { lastRequest("v1/hall-task/list").get("firstCateId").asInt == 2 }
        callsLanded()

        hall.mBinding.tabLayout.getTabAt(2)!!.select()
        waitFor { titles().size == 12 && "下载注册领红包" !in titles() }
        assertEquals(3, lastRequest("v1/hall-task/list").get("firstCateId").asInt)
        hall.mBinding.listView.layOut()
        hall.mBinding.listView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { titles().isNotEmpty() && titles().all { it.contains("问卷") || it.contains("调查") } }
        assertEquals(32, lastRequest("v1/hall-task/list").get("secondCateId").asInt)

        hall.mBinding.gridView.layOut()
        hall.mBinding.gridView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(104, openedItemId(main))
    }

    private fun homeOf(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("main_tab_0") as HomeFragment

    private fun activityTab(main: MainActivity): ActivityFragment {
        waitFor { main.supportFragmentManager.findFragmentByTag("main_tab_2")?.isVisible == true }
        return main.supportFragmentManager.findFragmentByTag("main_tab_2") as ActivityFragment
    }

    private fun latestDialog(): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun <T : View> View.first(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
        else -> null
    }

    @Test
    fun searchFiltersTasksByKeywordKeepsAndClearsHistory() {
        val main = openMain("13970000003")
        homeOf(main).mBinding.c.performClick()
        val intent = nextActivity(main)
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        openTab(main, 1)
        val hall = main.supportFragmentManager.findFragmentByTag("main_tab_1") as HallFragment
        hall.mBinding.imageView.performClick()
        assertEquals(SearchActivity::class.java.name, nextActivity(main).component!!.className)

        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val binding = search.mBinding
        val results = { (binding.recyclerView.adapter as HallTaskAdapter).getData().map { it.adItem.itemTitle } }
        binding.searchButton.performClick()
        assertEquals("请输入搜索内容", toastText())

        binding.searchInput.setText("问卷")
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { results().size == 4 }
        assertTrue(results().all { it.contains("问卷") })
        assertEquals("问卷", lastRequest("v1/hall-task/list").get("taskName").asString)
        binding.searchInput.setText("105")
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { results() == listOf("新用户下单") }
        assertEquals(105, lastRequest("v1/hall-task/list").get("taskId").asInt)
        binding.searchInput.setText("没有这个任务")
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { binding.emptyText.isShown }
        // clearing the box while a search runs goes back to the history, and the late answer leaves it there
        val asked = TestBackend.server.requests.count { it.first == "v1/hall-task/list" }
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        binding.searchInput.setText("")
        waitFor { TestBackend.server.requests.count { it.first == "v1/hall-task/list" } > asked }
        callsLanded()
        assertEquals(View.VISIBLE, binding.historyLayout.visibility)

        val again = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        assertEquals(listOf("没有这个任务", "105", "问卷"), collectTexts(again.mBinding.tagsLayout))
        again.mBinding.clearButton.performClick()
        latestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        waitFor { again.mBinding.tagsLayout.childCount == 0 }
        assertEquals(View.GONE, again.mBinding.clearButton.visibility)
    }

    @Test
    fun homeActivityBannersOpenWhatTheirTargetNames() {
        val main = openMain("13970000006")
        val list = homeOf(main).mBinding.d
        waitFor { (list.adapter as HomeListAdapter).currentList.firstOrNull() is HomeItem.ActivityBannerItem }
        list.layOut()
        val pager = list.findViewHolderForAdapterPosition(0)!!.itemView.first(Banner::class.java)!!.viewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        fun tapBanner(index: Int) {
            pager.setCurrentItem(index + 1, false) // the looping banner keeps a copy of the last page first
            waitFor { pages.findViewHolderForAdapterPosition(index + 1) != null }
            pages.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
        }

        tapBanner(3)
        val web = nextActivity(main)
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "https://example.com/activity/11" })
        tapBanner(2)
        assertEquals(InviteFriendActivity::class.java.name, nextActivity(main).component!!.className)
        tapBanner(4)
        val external = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/partner", external.action to external.dataString)
        tapBanner(1)
        waitFor { screenTexts(main).contains("签到一天即领奖励") }
        assertEquals(9, lastRequest("v1/activitys/main").get("activity_id").asInt)
    }

    @Test
    fun appUpdateDownloadsTheServedApkAndInstallsIt() {
        val version = TestBackend.server.seed.getAsJsonObject("app_version")
        try {
            version.addProperty("version_code", 2)
            version.addProperty("latest_version", "1.0.1")
            val main = openMain("13970000007")
            val dialog = latestDialog()
            assertTrue(collectTexts(dialog.window!!.decorView).containsAll(listOf("v1.0.1", "任务大厅支持二级筛选", "修复已知问题")))
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.f).visibility)
            dialog.findViewById<View>(R.id.g).performClick()
            waitFor { dialog.findViewById<View>(R.id.G5).visibility == View.VISIBLE }
            assertEquals(100, dialog.findViewById<ProgressBar>(R.id.q7).progress)
            dialog.findViewById<View>(R.id.Le).performClick()
            val install = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
            assertTrue(File(main.cacheDir, "jsg_update.apk").length() > 300_000)

            version.addProperty("force_update", true)
            ShadowDialog.reset()
            openMain("13970000007")
            val forced = latestDialog()
            assertEquals(View.GONE, forced.findViewById<View>(R.id.f).visibility)
            assertFalse(shadowOf(forced).isCancelable)

            version.addProperty("version_code", 1)
            ShadowDialog.reset()
            val checks = TestBackend.server.requests.count { it.first == "v1/app-version/check" }
            openMain("13970000007")
            waitFor { TestBackend.server.requests.count { it.first == "v1/app-version/check" } > checks }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, ShadowDialog.getLatestDialog())
        } finally {
            version.addProperty("version_code", 1)
            version.addProperty("latest_version", "1.0.0")
            version.addProperty("force_update", false)
        }
    }

    private fun tapCheckin(fragment: ActivityFragment, row: Int) {
        val rows = fragment.mBinding.rvTodayAttendance
        waitFor { rows.adapter!!.itemCount == 2 && fragment.mViewModel.activityAdUiState.value.checkinVideoPlacement != null } // a video check-in needs its ad placement, loaded beside the page
        rows.layOut()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)) // the tap throttle counts from 0; the test clock starts at 100 ms
        rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.punch_action).performClick()
    }

    private fun participation(phone: String, activityId: Int) = TestBackend.server.seed.getAsJsonArray("activity_participations")
        .map { it.asJsonObject }.firstOrNull { it.get("user_id").asInt == TestBackend.server.userByPhone(phone)!!.get("id").asInt &&
            it.get("activity_id").asInt == activityId }

    @Test
    fun activityTabShowsTheCampaignAndChecksInByInviteAndByVideo() {
        val main = openMain("13970000004")
        openTab(main, 2)
        val fragment = activityTab(main)
        waitFor { screenTexts(main).containsAll(listOf("七日签到", "连续签到七天领奖励", "今日邀请1位好友", "看完1个视频")) }
        assertTrue(fragment.mBinding.tvCountdownDay.text.toString() in setOf("13", "14"))
        fragment.mBinding.tvTabLeaderboard.performClick()
        waitFor { screenTexts(main).contains("老用户") }
        fragment.mBinding.tvTabHighCommission.performClick()
        waitFor { screenTexts(main).containsAll(listOf("下载注册领红包", "体验小游戏十分钟")) }
        fragment.mBinding.tvTabAttendance.performClick()

        tapCheckin(fragment, 0)
        waitFor { toastText() == "请先邀请好友注册" }
        runBlocking {
            apiServiceLazy.value.sendSmsCode(SendSmsBusinessParams("13970000014"))
            apiServiceLazy.value.login(LoginBusinessParams(mobile = "13970000014",
                code = TestBackend.server.smsCodeFor("13970000014"), inviteCode = TestBackend.server.userByPhone("13970000004")!!.get("usercode").asString))
        }
        Thread.sleep(1_000) // a second tap within 1 s is dropped
        tapCheckin(fragment, 0)
        waitFor { participation("13970000004", 7)?.getAsJsonArray("checkins")?.size() == 1 }
        // the rewarded video stand-in plays to its end, then the app reports the check-in
        tapCheckin(fragment, 1)
        waitFor { participation("13970000004", 7)?.getAsJsonArray("checkins")?.size() == 2 }
        assertEquals(2, lastRequest("v1/activitys/checkin-report").get("checkin_type").asInt)
        assertEquals(0, lastRequest("v1/activitys/checkin-report").get("is_makeup").asInt)
        waitFor { collectTexts(fragment.mBinding.rvTodayAttendance).count { it == "已打卡" } == 2 }
        waitFor { screenTexts(main).contains("当前：1天") }
    }

    @Test
    fun activityRewardIsClaimedAndAFailureAcknowledged() {
        val main = openMain("13970000005")
        val user = TestBackend.server.userByPhone("13970000005")!!
        main.navigateToActivityTab(9)
        val fragment = activityTab(main)
        waitFor { screenTexts(main).contains("签到一天即领奖励") }
        tapCheckin(fragment, 1)
        waitFor { fragment.mBinding.tvGoEarn.text == "领取奖励" }
        fragment.mBinding.tvGoEarn.performClick()
        latestDialog().findViewById<View>(R.id.u9).performClick()
        waitFor { fragment.mBinding.tvGoEarn.text == "已领取" }
        assertEquals(1.0, user.get("balance").asDouble, 0.001)
        assertEquals(3, participation("13970000005", 9)!!.get("status").asInt)

        // a past challenge the user joined and did not finish
        TestBackend.server.seed.getAsJsonArray("activity_participations").add(JsonParser.parseString(
            """{"participation_id": 900, "user_id": ${user.get("id").asInt}, "activity_id": 8, "checkins": ["2026-11-02#2"], "status": 1}"""))
        openTab(main, 0)
        main.navigateToActivityTab(8)
        val failure = latestDialog()
        assertTrue(collectTexts(failure.window!!.decorView).contains("很遗憾，本次挑战未完成"))
        failure.findViewById<View>(R.id.u9).performClick()
        waitFor { participation("13970000005", 8)!!.get("failure_acked")?.asBoolean == true }
        assertEquals(8, lastRequest("v1/activitys/failure-ack").get("activity_id").asInt)
    }

    @Test
    fun newbieChallengeAndMonthMatchOpenFromTheirLaunchers() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewbieChallengeActivity.start(context)
        val newbie = Robolectric.buildActivity(NewbieChallengeActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        waitFor { screenTexts(newbie).containsAll(listOf("已获得88.5积分", "下载并注册XX APP", "进行中")) }

        MonthMatchActivity.start(context)
        val match = Robolectric.buildActivity(MonthMatchActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        waitFor { screenTexts(match).containsAll(listOf("瓜分奖励（前三名瓜分1000元）", "14:00-18:00", "邀请1位好友注册")) }
        match.mBinding.tvTabLeaderboard.performClick()
        waitFor { screenTexts(match).contains("小橙子") }
        match.mBinding.tvTabHighCommission.performClick()
        waitFor { screenTexts(match).contains("下载并注册理财APP，次日留存") }
    }

    @Test
    fun adPlacementsFollowTheSceneSwitchesAndAdEventsAreReported() {
        val main = openMain("13970000008")
        val userId = TestBackend.server.userByPhone("13970000008")!!.get("id").asInt
        val reports = { TestBackend.server.seed.getAsJsonArray("ad_reports")?.map { it.asJsonObject }
            ?.filter { it.get("user_id").asInt == userId }.orEmpty() }
        openTab(main, 2)
        val fragment = activityTab(main)
        waitFor { collectTexts(fragment.mBinding.vActivityMiddleAd) == listOf("广告") }
        assertFalse(fragment.mBinding.vActivityBottomAd.isShown) // huo_dong's bottom policy has show_ad false
        assertTrue(TestBackend.server.requests.map { it.first to it.second.get("scene")?.asString }
            .containsAll(listOf("v1/ad/switch" to "shou_ye", "v1/ad/switch" to "huo_dong", "v1/ad/switch" to "qian_dao")))

        // a click on the activity page's ad, and a repeat within 1.5 s
        val ad = fragment.mBinding.vActivityMiddleAd.getChildAt(0)
        ad.performClick()
        ad.performClick()
        waitFor { reports().isNotEmpty() }
        Thread.sleep(300)
        assertEquals(listOf(mapOf("scene" to "huo_dong", "position_code" to "activity_middle", "position_zone" to "3",
            "platform" to "1", "ad_code" to "activity_middle", "step" to "5")),
            reports().map { r -> r.keySet().filter { it != "user_id" }.associateWith { r.get(it).asString } })
        // the check-in video reports its close
        tapCheckin(fragment, 1)
        waitFor(15_000) { participation("13970000008", 7) != null }
        waitFor(15_000) { reports().any { it.get("scene").asString == "qian_dao" && it.get("step").asInt == 1 } }
    }
}
