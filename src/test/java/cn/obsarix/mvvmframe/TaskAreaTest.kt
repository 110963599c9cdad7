package cn.obsarix.mvvmframe

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ad.pangle.reward.TokenStore
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersSearchActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AUDIT_FAILED
import server.CLAIMABLE
import server.READY
import server.TaskStatus
import server.setStatus
import server.taskRecords

/** Doing a task (issue 9): task detail, start, steps, submit, claim, give up, arbitration, my orders. */
@RunWith(RobolectricTestRunner::class)
class TaskAreaTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun signedOut() {
        TestBackend.startProviders()
        TokenStore.clearAll()
    }

    private fun records(phone: String): List<JsonObject> {
        val userId = TestBackend.server.userByPhone(phone)!!.get("id").asInt
        return TestBackend.server.taskRecords().map { it.asJsonObject }.filter { it.get("userId").asInt == userId }
    }

    private fun activityOf(view: View): android.app.Activity? {
        var context = view.context
        while (context is android.content.ContextWrapper && context !is android.app.Activity) context = context.baseContext
        return context as? android.app.Activity
    }

    /** The root views of the shown windows (activities, dialogs, popups) of unfinished activities, topmost first. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown && activityOf(it)?.isFinishing != true }.reversed()
    }

    /** The view showing [text] (the first one), or null. */
    private fun viewWithText(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    private fun shown(text: String): Boolean = windowRoots().any { viewWithText(it, text) != null }

    private fun lists(root: View): List<androidx.recyclerview.widget.RecyclerView> = when (root) {
        is androidx.recyclerview.widget.RecyclerView -> listOf(root)
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun inputs(root: View): List<EditText> = when {
        !root.isShown -> emptyList()
        root is EditText -> listOf(root)
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { inputs(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks what shows [text] in the topmost window that has it, as a finger would (scrolling lists down to it). */
    private fun clickText(text: String) {
        var view: View? = null
        waitFor {
            view = windowRoots().firstNotNullOfOrNull { viewWithText(it, text) }
            if (view == null) windowRoots().flatMap(::lists).filter { it.isShown }.forEach { it.scrollBy(0, it.height / 2) }
            view != null
        }
        while (!view!!.hasOnClickListeners() && !view!!.isClickable && view!!.parent is View) view = view!!.parent as View
        view!!.performClick()
    }

    private var detailController: org.robolectric.android.controller.ActivityController<CpaTaskDetailActivity>? = null

    /** Signs [phone] in, opens Home and taps the task [title]: the detail screen it starts, loaded. */
    private fun openFromHome(phone: String, title: String): CpaTaskDetailActivity {
        signIn(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickText(title)
        val controller = Robolectric.buildActivity(CpaTaskDetailActivity::class.java, nextActivity(main)).setup()
        val detail = controller.get().also { detailController = controller }
        main.finish()
        waitFor { detail.currentResponse != null }
        return detail
    }

    private fun texts(activity: CpaTaskDetailActivity) = screenTexts(activity)

    /** Opens [title] from Home and starts it: the detail then offers the submit. */
    private fun startFromHome(phone: String, title: String): CpaTaskDetailActivity = openFromHome(phone, title).also {
        clickText("开始任务")
        waitFor { texts(it).contains("提交审核") }
    }

    /** Gives [phone] (signed up here) a record of [taskId] in [status], as the shop's audit or the clock left it. */
    private fun seedRecord(phone: String, itemId: Int, taskId: Int, status: TaskStatus, deadline: Long = Long.MAX_VALUE): JsonObject {
        loggedIn(phone)
        val record = JsonObject().apply {
            addProperty("recordId", TestBackend.server.taskRecords().maxOf { it.asJsonObject.get("recordId").asInt } + 1)
            addProperty("userId", TestBackend.server.userByPhone(phone)!!.get("id").asInt)
            addProperty("itemId", itemId)
            addProperty("taskId", taskId)
            setStatus(status)
            addProperty("rewardAmount", "0.80")
            add("stepInfo", com.google.gson.JsonArray())
            addProperty("failReason", "截图不清晰")
            addProperty("deadline", deadline)
        }
        TestBackend.server.taskRecords().add(record)
        return record
    }

    @Test
    fun taskDetailShowsItemShopPhasesAndEachStepType() {
        val detail = openFromHome("13990000001", "下载注册领红包")
        waitFor { texts(detail).contains("步骤1：复制口令") }
        val shown = texts(detail)
        assertTrue(shown.toString(), shown.containsAll(listOf("好物商城", "好物小店", "关注", "下载注册领红包",
            "步骤2：保存二维码", "步骤3：示例图", "步骤4：示例视频", "步骤5：上传注册截图", "步骤6：上传录屏", "步骤7：上传文件",
            "HW2026 复制口令打开好物商城", "开始任务")))
        assertEquals(2, detail.phaseAdapter.itemCount)
    }

    @Test
    fun aTaskIsStartedDoneAndSubmittedForAudit() {
        val phone = "13990000002"
        val detail = startFromHome(phone, "新用户下单")
        assertEquals(listOf(4), records(phone).map { it.get("subStatus").asInt })

        // copy the code
        clickText("复制")
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("￥HW8888￥ 复制打开淘宝进店", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // a required field left empty is refused
        clickText("提交审核")
        assertEquals("操作失败", toastText())
        assertEquals(4, records(phone).single().get("subStatus").asInt)

        val inputs = inputs(detail.window.decorView)
        inputs[0].setText("TB20261217001")
        inputs[1].setText(phone)
        clickText("提交审核")
        waitFor { toastText() == "提交成功" }
        assertEquals(5, records(phone).single().get("subStatus").asInt)
        val fields = records(phone).single().getAsJsonArray("stepInfo").map { it.asJsonObject }
            .first { it.get("stepId").asInt == 53 }.getAsJsonObject("stepSubmitData").getAsJsonObject("fields")
        assertEquals("TB20261217001", fields.get("order_no").asString)
        assertEquals(MyOrdersActivity::class.java.name, nextActivity(detail).component!!.className)
    }

    @Test
    fun anApprovedRecordIsClaimedIntoTheBalance() {
        val phone = "13990000003"
        seedRecord(phone, 102, 502, CLAIMABLE)
        val detail = openFromHome(phone, "关注公众号")
        waitFor { shown("恭喜完成任务，快去领取奖励吧") } // the server's popup
        assertEquals("领取奖励", detail.mBinding.tvBottomMain.text.toString())
        detail.mBinding.tvBottomMain.performClick()
        waitFor { records(phone).single().get("mainStatus").asInt == 2 }
        assertEquals(0.8, TestBackend.server.userByPhone(phone)!!.get("balance").asDouble, 0.001)
    }

    @Test
    fun giveUpTimeoutAndConfirmFailureEndTheRecord() {
        val phone = "13990000004"
        var detail = startFromHome(phone, "体验小游戏十分钟")
        clickText("更多")
        clickText("放弃任务")
        clickText("确定") // the first reason is selected
        waitFor { records(phone).single().get("subStatus").asInt == 12 }
        assertEquals("不想做了", records(phone).single().get("reason").asString)

        val late = seedRecord(phone, 104, 504, READY, deadline = 1)
        detail = openFromHome(phone, "填写问卷")
        clickText("超时失败")
        waitFor { late.get("subStatus").asInt == 18 }

        val failed = seedRecord(phone, 105, 505, AUDIT_FAILED)
        detail = openFromHome(phone, "新用户下单")
        clickText("确认失败")
        waitFor { failed.get("subStatus").asInt == 17 }
    }

    @Test
    fun arbitrationIsAppliedWithAReasonAndItsChatRequested() {
        val phone = "13990000005"
        val record = seedRecord(phone, 102, 502, AUDIT_FAILED)
        openFromHome(phone, "关注公众号")
        clickText("申请仲裁") // on the server's popup
        clickText("确定")
        assertEquals("请输入原因", toastText())
        val reason = windowRoots().flatMap(::inputs).first()
        reason.setText("截图已按要求上传")
        clickText("确定")
        waitFor { record.get("subStatus").asInt == 7 }
        assertEquals("截图已按要求上传", record.get("reason").asString)
        waitFor { TestBackend.server.requests.any { it.first == "v1/chat/room/create" } }
        val create = TestBackend.server.requests.last { it.first == "v1/chat/room/create" }.second
        assertEquals(2, create.get("scene").asInt)
        assertEquals(record.get("recordId").asInt, create.get("scene_business_id").asInt)

        // the shop card's contact asks for the task's own room (scene 1)
        val asked = TestBackend.server.requests.size
        clickText("联系商家")
        waitFor { TestBackend.server.requests.drop(asked).any { it.first == "v1/chat/room/create" } }
        assertEquals(1, TestBackend.server.requests.drop(asked).first { it.first == "v1/chat/room/create" }.second.get("scene").asInt)
    }

    @Test
    fun theShopIsFollowedUnfollowedAndBlocked() {
        val phone = "13990000006"
        val detail = openFromHome(phone, "新用户下单")
        val userId = TestBackend.server.userByPhone(phone)!!.get("id").asInt
        fun follows() = TestBackend.server.seed.getAsJsonArray("follows")
            .count { it.asJsonObject.get("user_id").asInt == userId && it.asJsonObject.get("shop_id").asInt == 301 }
        clickText("关注")
        waitFor { texts(detail).contains("取消关注") }
        assertEquals(1, follows())
        clickText("取消关注")
        waitFor { texts(detail).contains("关注") }
        assertEquals(0, follows())
        clickText("屏蔽")
        waitFor { texts(detail).contains("已屏蔽") }
        assertTrue(TestBackend.server.userByPhone(phone)!!.getAsJsonArray("blocked_shops").any { it.asInt == 301 })
    }

    @Test
    fun shareSaysWhatIsMissingAndCopiesTheLink() {
        val detail = openFromHome("13990000007", "新用户下单")
        clickText("更多"); clickText("分享"); clickText("微信")
        assertEquals("未安装微信", toastText())
        clickText("更多"); clickText("分享"); clickText("QQ")
        assertEquals("未安装QQ", toastText())
        clickText("更多"); clickText("分享"); clickText("复制链接")
        assertEquals("复制成功", toastText())
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.isNotBlank())
    }

    @Test
    fun theMoreMenuOpensRulesAndReport() {
        val detail = openFromHome("13990000008", "新用户下单")
        clickText("更多"); clickText("任务规则")
        assertEquals(CommonWebActivity::class.java.name, nextActivity(detail).component!!.className)
        clickText("更多"); clickText("举报")
        val report = nextActivity(detail)
        assertEquals(ReportFeedbackActivity::class.java.name, report.component!!.className)
        assertEquals("好物小店", report.extras!!.keySet().map { report.extras!!.get(it) }.first { it == "好物小店" })
        assertTrue(report.extras!!.keySet().map { report.extras!!.get(it) }.containsAll(listOf(505, 301)))
    }

    @Test
    fun myOrdersListByTabUrgeAndClaim() {
        val phone = "13990000009"
        val pending = seedRecord(phone, 104, 504, server.WAIT_AUDIT)
        val approved = seedRecord(phone, 102, 502, CLAIMABLE)
        signIn(phone)
        // as Mine's "my orders" entry starts it (MineMenuRouter: MyOrdersActivity.launch)
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity::class.java)).setup().get()
        waitFor { screenTexts(orders).containsAll(listOf("审核中(1)", "已通过(1)", "填写问卷", "关注公众号")) }
        clickText("催审核")
        waitFor { toastText() == "已提醒商家尽快审核" }
        assertTrue(pending.has("urgeTime"))
        clickText("领取奖励")
        waitFor { approved.get("mainStatus").asInt == 2 }
        assertEquals(0.8, TestBackend.server.userByPhone(phone)!!.get("balance").asDouble, 0.001)
        clickText("已通过(1)")
        waitFor { screenTexts(orders).contains("关注公众号") && !screenTexts(orders).contains("填写问卷") }

        clickText("搜索")
        val search = Robolectric.buildActivity(MyOrdersSearchActivity::class.java, nextActivity(orders)).setup().get()
        search.mBinding.searchInput.setText("公众号")
        search.mBinding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { screenTexts(search).contains("关注公众号") }
    }

    @Test
    fun stepsOpenTheLinkAndPlayTheDemoVideo() {
        val phone = "13990000010"
        val detail = startFromHome(phone, "新用户下单")
        clickText("打开链接")
        val web = nextActivity(detail)
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == "https://shop.example.com/newuser" })
        detail.finish()

        val game = startFromHome(phone, "体验小游戏十分钟")
        // the demo video's card, under its "示例1" label
        (viewWithText(game.window.decorView, "示例1")!!.parent as View).findViewById<View>(R.id.N0).performClick()
        val video = nextActivity(game)
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(System.getProperty("app.api.base") + "files/guide_video.mp4", video.getStringExtra("extra_video_url"))
    }

    @Test
    fun theTargetAppIsInstalledAndOpenedEachStepReported() {
        val phone = "13990000011"
        val detail = openFromHome(phone, "下载注册领红包")
        clickText("开始任务")
        waitFor { texts(detail).contains("去下载") }
        assertEquals(1, records(phone).single().get("subStatus").asInt)

        // the user installs the app elsewhere and comes back
        val packages = org.robolectric.Shadows.shadowOf(detail.packageManager)
        packages.installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.haowu.mall"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.haowu.mall" }
        })
        val launcher = android.content.ComponentName("com.haowu.mall", "com.haowu.mall.Main")
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, android.content.IntentFilter(android.content.Intent.ACTION_MAIN)
            .apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
        detailController!!.pause().resume()
        waitFor { texts(detail).contains("去打开") }
        clickText("去打开")
        assertEquals(launcher, nextActivity(detail).component)
        waitFor { records(phone).single().get("subStatus").asInt == 4 }
        assertEquals(listOf("v1/task/user/download/main", "v1/task/user/install/main", "v1/task/user/open/main"),
            TestBackend.server.requests.map { it.first }.filter { it.startsWith("v1/task/user/") && it.endsWith("/main") }.takeLast(3))
        waitFor { texts(detail).contains("提交审核") }
    }
}
