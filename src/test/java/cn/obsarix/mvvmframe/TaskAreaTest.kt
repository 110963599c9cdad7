package cn.obsarix.mvvmframe

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.obsarix.mvvmframe.activity.ChatroomActivity
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.bean.mine.InviteShareParams
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditParams
import kotlinx.coroutines.runBlocking
import viewmodel.apiServiceLazy
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersSearchActivity
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.filepicker.ui.FilePickerActivity
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import server.CLAIMABLE
import server.READY
import server.REJECTED
import server.TaskStatus
import server.chatRooms
import server.fileBytes
import server.setStatus
import server.taskRecords

/** Doing a task: task detail, start, steps, submit, claim, give up, arbitration, my orders. */
@RunWith(RobolectricTestRunner::class)
class TaskAreaTest : AreaTest() {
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

    private fun viewsWithId(root: View, id: Int): List<View> = listOf(root).filter { it.id == id } +
        ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsWithId(g.getChildAt(it), id) } } ?: emptyList())

    private fun inputs(root: View): List<EditText> = when {
        !root.isShown -> emptyList()
        root is EditText -> listOf(root)
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { inputs(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks what shows [text] in the topmost window that has it, as a finger would (scrolling lists down to it). */
    private fun clickText(text: String) = clickFound { viewWithText(it, text) }

    /** Clicks the view [find] gives in the topmost window that has one, scrolling lists down to it. */
    private fun clickFound(find: (View) -> View?) {
        var view: View? = null
        waitFor {
            view = windowRoots().firstNotNullOfOrNull(find)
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

    /** Opens [title] from Home and starts it: the detail then offers [next] (the submit, or the first step of a download task). */
    private fun startFromHome(phone: String, title: String, next: String = "提交审核"): CpaTaskDetailActivity =
        openFromHome(phone, title).also {
            clickText("开始任务")
            waitFor { texts(it).contains(next) }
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

    /** The phone now has the app [pkg] installed, with its launcher activity. */
    private fun installApp(pkg: String): android.content.ComponentName {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg }
        })
        val launcher = android.content.ComponentName(pkg, "$pkg.Main")
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, android.content.IntentFilter(android.content.Intent.ACTION_MAIN)
            .apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
        return launcher
    }

    /** The first intent [activity] starts that [match]es (intents without a component too, as a system app's). */
    private fun startedMatching(activity: android.app.Activity, match: (android.content.Intent) -> Boolean): android.content.Intent {
        var found: android.content.Intent? = null
        waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(match).also { found = it } != null }
        return found!!
    }

    /** The phone holds [file] ([mime]); the user, who allowed the album before, picks it in the picker [detail] opened. */
    private fun pickInPicker(detail: CpaTaskDetailActivity, mime: String, file: File) {
        phoneMedia(mime to file)
        shadowOf(detail.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO)
        val request = nextForResult(detail)
        val picker = if (request.component!!.className == FilePickerActivity::class.java.name) {
            Robolectric.buildActivity(FilePickerActivity::class.java, request).setup().get().also {
                it.findViewById<View>(R.id.file_tab).performClick()
                clickText(file.name)
                waitFor { it.findViewById<View>(R.id.confirm_button).isEnabled }
                it.findViewById<View>(R.id.confirm_button).performClick()
            }
        } else {
            Robolectric.buildActivity(MediaPickerActivity::class.java, request).setup().get().also {
                waitFor { it.findViewById<View>(R.id.container_layout) != null }
                it.findViewById<View>(R.id.container_layout).performClick()
                it.findViewById<View>(R.id.Wa).performClick()
            }
        }
        waitFor { picker.isFinishing }
        shadowOf(detail).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** What [phone]'s record of [itemId] holds for step [stepId] on the stand-in. */
    private fun submitted(phone: String, itemId: Int, stepId: Int): JsonObject =
        records(phone).first { it.get("itemId").asInt == itemId }.getAsJsonArray("stepInfo")
            .map { it.asJsonObject }.first { it.get("stepId").asInt == stepId }.getAsJsonObject("stepSubmitData")

    /** Submits [detail]'s task once the file picked last is uploaded: the stand-in then serves [file] at the URL [urlOf] reads from the record. */
    private fun submitWithUpload(detail: CpaTaskDetailActivity, file: File, urlOf: () -> String) {
        waitFor { detail.taskSessions.values.any { it.uploadUrls.values.any(List<String>::isNotEmpty) } }
        clickText("提交审核")
        waitFor { toastText() == "提交成功" }
        assertArrayEquals(file.readBytes(), TestBackend.server.fileBytes(urlOf()))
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

        val failed = seedRecord(phone, 105, 505, REJECTED, deadline = 1) // rejected, and not resubmitted within the day
        detail = openFromHome(phone, "新用户下单")
        clickText("确认失败")
        waitFor { failed.get("subStatus").asInt == 17 }
    }

    @Test
    fun arbitrationIsAppliedWithAReasonAndItsChatRoomOpened() {
        val phone = "13990000005"
        startFromHome(phone, "关注公众号")
        detailController!!.pause().stop().destroy()
        val record = records(phone).single().apply { setStatus(server.WAIT_AUDIT) } // submitted
        // the shop's owner rejects it, and it is not resubmitted within the day
        signIn("13800000003")
        runBlocking { apiServiceLazy.value.merchantProcessAudit(MerchantProcessAuditParams(record.get("recordId").asInt, 502, 102, 2, 1, "截图不清晰")) }
        assertEquals(16, record.get("subStatus").asInt)
        record.addProperty("deadline", 1)
        val detail = openFromHome(phone, "关注公众号")
        clickText("申请仲裁") // on the server's popup
        clickText("确定")
        assertEquals("请输入原因", toastText())
        val reason = windowRoots().flatMap(::inputs).first()
        reason.setText("截图已按要求上传")
        clickText("确定")
        waitFor { record.get("subStatus").asInt == 7 }
        assertEquals("截图已按要求上传", record.get("reason").asString)
        waitFor { TestBackend.server.requests.any { it.first == "v1/chat/room/create" } }
        callsLanded() // the stand-in records a request before it answers it
        val create = TestBackend.server.requests.last { it.first == "v1/chat/room/create" }.second
        assertEquals(2, create.get("scene").asInt)
        assertEquals(record.get("recordId").asInt, create.get("scene_business_id").asInt)
        // the chat opens on the arbitration room the stand-in created for this record, with the task's merchant in it
        val room = TestBackend.server.chatRooms().map { it.asJsonObject }
            .single { it.get("scene").asInt == 2 && it.get("record_id").asInt == record.get("recordId").asInt }
        assertEquals(TestBackend.server.userByPhone("13800000003")!!.get("id").asInt, room.get("merchant_id").asInt)
        val chat = nextActivity(detail)
        assertEquals(ChatroomActivity::class.java.name, chat.component!!.className)
        assertEquals(room.get("room_code").asString, chat.getStringExtra(ChatroomActivity.EXTRA_ROOM_CODE))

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
        waitFor { detail.mViewModel.taskInviteShare.value != null }
        clickText("更多"); clickText("分享"); clickText("微信")
        assertEquals("未安装微信", toastText())
        clickText("更多"); clickText("分享"); clickText("QQ")
        assertEquals("未安装QQ", toastText())
        clickText("更多"); clickText("分享"); clickText("复制链接")
        assertEquals("复制成功", toastText())
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // the link line is the stand-in's invite link for this task
        val link = runBlocking { apiServiceLazy.value.getInviteShare(InviteShareParams(scene = 1, taskId = 505)) }.data!!.shareLink
        assertEquals("链接：$link", clipboard.primaryClip!!.getItemAt(0).text.lines().last())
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
        // the claimed record's greyed button still takes a tap and tells why
        val done = { orders.window.decorView.touchables.firstOrNull { it.id == R.id.tv_action_btn && (it as TextView).text == "已完成" } }
        waitFor { done() != null }
        done()!!.performClick()
        assertTrue(ShadowToast.showedToast("奖励已领取"))

        clickText("搜索")
        val search = Robolectric.buildActivity(MyOrdersSearchActivity::class.java, nextActivity(orders)).setup().get()
        search.mBinding.searchInput.setText("公众号")
        search.mBinding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { screenTexts(search).contains("关注公众号") }
    }

    @Test
    fun stepsOpenTheLinkPlayTheDemoVideoAndUploadARecording() {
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

        // the recording is picked among the phone's videos, uploaded, and its URL submitted with the step
        clickFound { root -> viewsWithId(root, R.id.d1).firstOrNull { it.isShown && it.hasOnClickListeners() } }
        pickInPicker(game, "video/mp4", sample("guide_video.mp4"))
        submitWithUpload(game, sample("guide_video.mp4")) { submitted(phone, 103, 33).getAsJsonArray("uploadVideo").single().asString }
    }

    @Test
    fun theQrIsSavedTheTargetAppOpenedAndAScreenshotUploadedIntoTheSubmit() {
        val phone = "13990000012"
        val detail = startFromHome(phone, "关注公众号")
        val album = PhoneMediaStore(emptyList())
        ShadowContentResolver.registerProviderInternal("media", album)
        val wechat = installApp("com.tencent.mm")
        detail.findViewById<View>(R.id.R5).performClick()
        waitFor { toastText() == detail.getString(R.string.qr_save_success) }
        assertArrayEquals(sample("qr-sun.png").readBytes(), album.files.single().second.readBytes())
        assertEquals(wechat, nextActivity(detail).component)

        // the screenshot is picked from the album, uploaded, and its URL submitted with the step
        detail.findViewById<View>(R.id.b1).performClick()
        pickInPicker(detail, "image/png", sample("demo-register.png"))
        waitFor { detail.findViewById<View>(R.id.F3).isShown }
        submitWithUpload(detail, sample("demo-register.png")) { submitted(phone, 102, 22).getAsJsonArray("uploadImg").single().asString }
    }

    @Test
    fun theSurveyDraftOutlastsTheFileUploadAndBothAreSubmitted() {
        val phone = "13990000013"
        val detail = startFromHome(phone, "填写问卷")
        inputs(detail.window.decorView).single().setText("Q2026-17")
        val survey = File.createTempFile("survey", ".pdf").apply { writeText("%PDF-1.4 问卷") }
        detail.findViewById<View>(R.id.zd).performClick()
        pickInPicker(detail, "application/pdf", survey)
        // the upload redraws the steps: the file shows, the typed number stays
        waitFor { detail.findViewById<TextView>(R.id.zd).text == detail.getString(R.string.M4) }
        assertEquals("Q2026-17", inputs(detail.window.decorView).single().text.toString())
        submitWithUpload(detail, survey) {
            submitted(phone, 104, 42).getAsJsonArray("uploadFile").single().asJsonObject.get("fileUrl").asString
        }
        assertEquals("Q2026-17", submitted(phone, 104, 41).getAsJsonObject("fields").get("survey_no").asString)
    }

    @Test
    fun theTargetAppIsInstalledAndOpenedEachStepReported() {
        val phone = "13990000011"
        val detail = startFromHome(phone, "下载注册领红包", "去下载")
        assertEquals(1, records(phone).single().get("subStatus").asInt)

        // the package the stand-in serves is downloaded and handed to the system installer
        val asked = TestBackend.server.requests.size
        clickText("去下载")
        val installer = startedMatching(detail) { it.action == android.content.Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("${detail.packageName}.fileprovider", installer.data!!.authority)
        assertArrayEquals(sample("haowu-mall.apk").readBytes(), File(detail.cacheDir, "cpa_com.haowu.mall.apk").readBytes())
        waitFor { records(phone).single().get("subStatus").asInt == 2 } // the download reported

        // the installer installs it and the user comes back
        val launcher = installApp("com.haowu.mall")
        detailController!!.pause().resume()
        waitFor { texts(detail).contains("去打开") }
        clickText("去打开")
        assertEquals(launcher, nextActivity(detail).component)
        // the stand-in moves the record one report at a time (downloaded, installed, opened: ready to submit)
        waitFor { records(phone).single().get("subStatus").asInt == 4 }
        assertTrue(TestBackend.server.requests.drop(asked).map { it.first }
            .containsAll(listOf("v1/task/user/download/main", "v1/task/user/install/main", "v1/task/user/open/main")))
        waitFor { texts(detail).contains("提交审核") }

        // the screenshot and the recording uploaded, it goes for audit (the copy-code step, required too, carries no data)
        fun uploaded() = detail.taskSessions.values.sumOf { it.uploadUrls.values.count(List<String>::isNotEmpty) }
        // the screenshot's slot is the second (the first shows the example)
        clickFound { root -> viewsWithId(root, R.id.b1).filter { it.isShown && it.hasOnClickListeners() }.getOrNull(1) }
        pickInPicker(detail, "image/png", sample("demo-register.png"))
        waitFor { uploaded() == 1 }
        clickFound { root -> viewsWithId(root, R.id.d1).firstOrNull { it.isShown && it.hasOnClickListeners() } }
        pickInPicker(detail, "video/mp4", sample("guide_video.mp4"))
        waitFor { uploaded() == 2 }
        submitWithUpload(detail, sample("guide_video.mp4")) { submitted(phone, 101, 6).getAsJsonArray("uploadVideo").single().asString }
    }

    @Test
    fun anAppStoreTaskInstallsAndOpensTheStoreEachStepReported() {
        val phone = "13990000014"
        val detail = startFromHome(phone, "注册外卖平台", "下载应用市场")
        val record = records(phone).single()

        // the store's package is downloaded and handed to the system installer; the user installs it and comes back
        clickText("下载应用市场")
        assertEquals("application/vnd.android.package-archive",
            startedMatching(detail) { it.action == android.content.Intent.ACTION_VIEW }.type)
        installApp("com.example.appstore")
        detailController!!.pause().resume()
        clickText("去打开应用市场")
        val market = startedMatching(detail) { it.data?.scheme == "market" }
        assertEquals("com.example.appstore", market.`package`)
        assertEquals("market://details?id=com.waimai.app", market.dataString)
        // both store steps reported: installed (20), then opened (21)
        waitFor { record.get("subStatus").asInt == 21 }

        // the user installs the target app from the store and opens it: the task is then ready to submit
        waitFor { texts(detail).contains("去下载") }
        val launcher = installApp("com.waimai.app")
        detailController!!.pause().resume()
        clickText("去打开")
        assertEquals(launcher, nextActivity(detail).component)
        waitFor { record.get("subStatus").asInt == 4 }
        waitFor { texts(detail).contains("提交审核") }
    }
}
