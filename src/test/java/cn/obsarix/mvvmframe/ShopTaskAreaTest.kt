package cn.obsarix.mvvmframe

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.activity.shop.ArbitrationManageActivity
import cn.obsarix.mvvmframe.activity.shop.AuditCenterActivity
import cn.obsarix.mvvmframe.activity.shop.PropCenterActivity
import cn.obsarix.mvvmframe.activity.shop.PublishStep2Activity
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.activity.shop.TaskAuditListActivity
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The shop's task management, audit centre, audit list and arbitration, started as My shop's grid starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ShopTaskAreaTest : AreaTest() {
    @Before
    fun merchantSignedIn() {
        signIn("13800000003")
        // a device up for a while: the screens drop repeated clicks within seconds of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
    }

    private val server get() = TestBackend.server
    private fun shop() = server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("id").asInt == 301 }
    private fun item(id: Int) = server.seed.getAsJsonArray("shop_items").map { it.asJsonObject.getAsJsonObject("adItem") }
        .first { it.get("itemId").asInt == id }
    private fun task(id: Int) = server.seed.getAsJsonArray("shop_items")
        .flatMap { it.asJsonObject.getAsJsonArray("taskList").map { t -> t.asJsonObject } }.first { it.get("taskId").asInt == id }
    private fun record(id: Int) = server.seed.getAsJsonArray("task_records").map { it.asJsonObject }.first { it.get("recordId").asInt == id }

    /** The screen as My shop's grid or the previous screen starts it. */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }
    private fun <T : Activity> open(cls: Class<T>): T = open(Intent(RuntimeEnvironment.getApplication(), cls))

    private fun withText(root: View, text: String): View? = allViews(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text }
    private fun click(root: View, text: String) {
        waitFor { withText(root, text) != null }
        generateSequence(withText(root, text)) { it.parent as? View }.first { it.isClickable }.performClick()
    }
    /** The row of [list] showing [text]. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitFor {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> collectTexts(v).any { it.contains(text) } }
            found != null
        }
        return found!!
    }
    private fun subTask(card: View, name: String): View = allViews(card).first { it.id == R.id.task_name_view && (it as TextView).text == name }
        .parent.let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.findViewById<View>(R.id.ll_actions) != null } }
    /** The dialog shown last, once one other than [over] (still open beneath it) shows. */
    private fun dialog(over: Dialog? = null): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it !== over } == true }
        return ShadowDialog.getLatestDialog()
    }
    /** The body of the request to [path] that [action] makes. */
    private fun requestOf(path: String, action: () -> Unit): JsonObject {
        val before = server.requests.size
        action()
        waitFor { server.requests.drop(before).any { it.first == path } }
        return server.requests.drop(before).first { it.first == path }.second
    }

    private fun searchTasks(screen: TaskManageActivity, keyword: String): View {
        screen.mBinding.titleView.findViewById<View>(R.id.t3).performClick()
        val search = dialog()
        search.findViewById<EditText>(R.id.et_search).setText(keyword)
        search.findViewById<View>(R.id.tv_confirm).performClick()
        val list = screen.mBinding.recyclerView
        waitFor { list.childCount == 1 && collectTexts(list.getChildAt(0)).any { it.contains(keyword) } }
        return list.getChildAt(0)
    }
    private fun taskManage(): TaskManageActivity = open(TaskManageActivity::class.java).also { screen ->
        waitFor { screenTexts(screen).any { it.startsWith("全部(") } }
    }
    private fun itemAction(card: View, name: String) = click(card.findViewById(R.id.ll_item_actions), name)
    private fun taskAction(card: View, task: String, name: String) = click(subTask(card, task).findViewById(R.id.ll_actions), name)
    private fun status(screen: TaskManageActivity, keyword: String): String =
        row(screen.mBinding.recyclerView, keyword).findViewById<TextView>(R.id.status_view).text.toString()

    @Test
    fun taskManageSearchesPausesAndTakesItemsOffline() {
        val screen = taskManage()
        val list = screen.mBinding.recyclerView
        click(screen.mBinding.tabLayout, screenTexts(screen).first { it.startsWith("审核驳回(") })
        waitFor { collectTexts(list).contains("步骤截图不完整，请补充示意图") && collectTexts(list).none { it == "上线投放" } }
        click(screen.mBinding.tabLayout, screenTexts(screen).first { it.startsWith("全部(") })
        waitFor { collectTexts(list).contains("上线投放") }

        // pause an item: the server's preview, then the card shows it paused
        itemAction(searchTasks(screen, "新用户下单"), "暂停")
        val pause = dialog()
        assertTrue(collectTexts(pause.window!!.decorView).contains("确认暂停广告"))
        pause.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { status(screen, "新用户下单") == "暂停" }
        assertEquals(3, item(105).get("itemStatus").asInt)

        // a disabled operation shows the server's tip
        taskAction(searchTasks(screen, "下载注册领红包"), "下载注册领红包", "加价")
        assertEquals("仅暂停状态任务可加价", toastText())

        // offline: the preview lists the escrow handed back, which the shop balance then holds
        val balance = shop().get("balance").asDouble
        itemAction(searchTasks(screen, "填写购物问卷"), "下线")
        val offline = dialog()
        waitFor { collectTexts(offline.window!!.decorView).contains("退回45.00元托管金") }
        offline.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { status(screen, "填写购物问卷") == "下线" }
        assertEquals(balance + 45.0, shop().get("balance").asDouble, 0.001)
    }

    @Test
    fun taskManageOnlinesAnItemInAHourWindowAndAPausedTask() {
        val screen = taskManage()
        val card = searchTasks(screen, "试玩好物小游戏")
        itemAction(card, "保证金")
        val recharge = nextActivity(screen)
        assertEquals(ShopRechargeActivity::class.java.name, recharge.component!!.className)
        assertTrue(recharge.extras!!.keySet().any { recharge.extras!!.get(it) == 3 })

        itemAction(card, "上线")
        val online = dialog()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(java.util.Date())
        assertEquals(today, online.findViewById<TextView>(R.id.tv_start_date).text.toString())
        online.findViewById<View>(R.id.tv_start_hour).performClick()
        val hours = dialog(online)
        click(hours.window!!.decorView, "02:00")
        hours.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("02:00", online.findViewById<TextView>(R.id.tv_start_hour).text.toString())
        online.findViewById<View>(R.id.tv_confirm).performClick()
        val success = dialog()
        assertTrue(collectTexts(success.window!!.decorView).any { it.contains("投放开始时间：$today 02:00") })
        success.findViewById<View>(R.id.tv_success_confirm).performClick()
        waitFor { status(screen, "试玩好物小游戏") == "上线投放" }
        assertEquals(2, item(107).get("startHour").asInt)
        assertEquals(today, item(107).get("startDate").asString)

        // a paused sub-task goes back online
        taskAction(searchTasks(screen, "关注店铺公众号"), "关注店铺公众号", "上线")
        dialog().findViewById<View>(R.id.tv_success_confirm).performClick()
        waitFor { status(screen, "关注店铺公众号") == "上线投放" }
        assertEquals(2, task(506).get("taskMainStatus").asInt)
    }

    @Test
    fun taskManageAddsPriceAndQuantityAgainstTheShopBalance() {
        val screen = taskManage()
        var balance = shop().get("balance").asDouble
        fun home() = server.seed.getAsJsonArray("tasks").map { it.asJsonObject }
            .first { it.getAsJsonObject("adItem").get("itemTitle").asString == "填写购物问卷" }
        val otherCard = home().deepCopy()
        taskAction(searchTasks(screen, "收藏店铺商品"), "收藏店铺商品", "加价")
        val price = dialog()
        price.findViewById<EditText>(R.id.et_price).setText("1.00")
        waitFor { price.findViewById<TextView>(R.id.tv_total_amount).text == "¥12.60" }
        assertEquals("余额充足，可以提交任务", price.findViewById<TextView>(R.id.tv_balance_tip).text.toString())
        price.findViewById<View>(R.id.tv_confirm).performClick()
        dialog(price).findViewById<View>(R.id.tv_success_confirm).performClick()
        waitFor { collectTexts(row(screen.mBinding.recyclerView, "收藏店铺商品")).contains("¥1.00") }
        assertEquals(otherCard, home()) // the Home list holds another task, which keeps its price and quantity

        // the paused item goes online again until an end date picked from the dates offered
        itemAction(searchTasks(screen, "收藏店铺商品"), "上线")
        val online = dialog(price)
        online.findViewById<View>(R.id.tv_end_date).performClick()
        val dates = dialog(online)
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(java.util.Date())
        val end = collectTexts(dates.window!!.decorView).first { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) && it > today }
        click(dates.window!!.decorView, end)
        dates.findViewById<View>(R.id.tv_confirm).performClick()
        online.findViewById<View>(R.id.tv_confirm).performClick()
        dialog(price).findViewById<View>(R.id.tv_success_confirm).performClick()
        waitFor { status(screen, "收藏店铺商品") == "上线投放" }
        assertEquals(end, item(110).get("endDate").asString)
        assertEquals(1.0, task(510).get("rewardAmount").asDouble, 0.001)
        assertEquals(balance - 12.6, shop().get("balance").asDouble, 0.001)

        balance = shop().get("balance").asDouble
        val remain = task(501).get("remainTotalQuantity").asInt
        taskAction(searchTasks(screen, "下载注册领红包"), "下载注册领红包", "加量")
        val count = dialog()
        count.findViewById<EditText>(R.id.et_quantity).setText("100000")
        waitFor { count.findViewById<TextView>(R.id.tv_total_amount).text == "¥367500.00" }
        assertEquals("余额不足，请充值后再提交", count.findViewById<TextView>(R.id.tv_balance_tip).text.toString())
        assertTrue(count.findViewById<View>(R.id.tv_recharge).isShown)
        count.findViewById<EditText>(R.id.et_quantity).setText("10")
        waitFor { count.findViewById<TextView>(R.id.tv_total_amount).text == "¥36.75" }
        count.findViewById<View>(R.id.tv_confirm).performClick()
        dialog(count).findViewById<View>(R.id.tv_success_confirm).performClick()
        assertEquals(remain + 10, task(501).get("remainTotalQuantity").asInt)
        assertEquals(balance - 36.75, shop().get("balance").asDouble, 0.001)
        waitFor { collectTexts(row(screen.mBinding.recyclerView, "下载注册领红包")).any { it.contains("剩余：${remain + 10}") } }
    }

    @Test
    fun taskManageUsesPropsAndOpensEditingAndTheAuditList() {
        val screen = taskManage()
        val props = shop().getAsJsonObject("props")
        val held = props.get("REFRESH").asInt
        itemAction(searchTasks(screen, "下载注册领红包"), "道具")
        val prop = dialog()
        waitFor { collectTexts(prop.window!!.decorView).contains("剩余:${held}次") }
        prop.findViewById<View>(R.id.tv_use_prop).performClick()
        dialog(prop).findViewById<View>(R.id.tv_success_confirm).performClick()
        assertEquals(held - 1, props.get("REFRESH").asInt)
        assertTrue(task(501).get("refreshPropEndTime").asLong > System.currentTimeMillis() / 1000)

        // the refresh prop's auto strategy is saved on the task
        prop.findViewById<View>(R.id.tv_strategy_action).performClick()
        dialog(prop).findViewById<View>(R.id.tv_success_confirm).performClick()
        assertEquals(1, task(501).getAsJsonObject("propStrategy").getAsJsonObject("REFRESH").get("status").asInt)

        // none held: using it is refused, buying opens the prop centre for that prop
        (withText(prop.window!!.decorView, "置顶卡")!!.parent as View).performClick()
        prop.findViewById<View>(R.id.tv_use_prop).performClick()
        waitFor { toastText() == "道具数量不足，请先购买" }
        prop.findViewById<View>(R.id.tv_buy_prop).performClick()
        val buy = nextActivity(screen)
        assertEquals(PropCenterActivity::class.java.name, buy.component!!.className)
        assertTrue(buy.extras!!.keySet().any { buy.extras!!.get(it) == "TOP" })
        prop.dismiss()

        taskAction(searchTasks(screen, "发布好物笔记"), "发布好物笔记", "编辑")
        val edit = nextActivity(screen)
        assertEquals(PublishStep2Activity::class.java.name, edit.component!!.className)
        assertEquals(setOf(108, 508, true), edit.extras!!.keySet().map { edit.extras!!.get(it) }.toSet())

        taskAction(searchTasks(screen, "新用户下单"), "新用户下单", "审核")
        val audit = nextActivity(screen)
        assertEquals(TaskAuditListActivity::class.java.name, audit.component!!.className)
        assertEquals(505, audit.getIntExtra("taskId", 0))
        assertEquals(105, audit.getIntExtra("itemId", 0))
    }

    @Test
    fun auditCentreOpensTheListOfTheSubTaskTapped() {
        val screen = open(AuditCenterActivity::class.java)
        val card = row(screen.mBinding.recyclerView, "新用户下单")
        card.findViewById<View>(R.id.tv_audit_action).performClick()
        val intent = nextActivity(screen)
        assertEquals(505, intent.getIntExtra("taskId", 0))
        assertEquals(105, intent.getIntExtra("itemId", 0))

        val list = open<TaskAuditListActivity>(intent)
        waitFor { list.mBinding.recyclerView.childCount > 0 && collectTexts(list.mBinding.recyclerView).contains("新用户下单") }
    }

    /** The audit list of a sub-task's records pending review, as task management opens it. */
    private fun auditList(taskId: Int, itemId: Int): TaskAuditListActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TaskAuditListActivity.launch(from, taskId, itemId, initialAuditStatus = "pending")
        return open(nextActivity(from))
    }

    @Test
    fun auditListSearchesPassesAndRejectsWithAReason() {
        val screen = auditList(501, 101)
        val list = screen.mBinding.recyclerView
        waitFor { list.childCount > 0 }
        screen.mBinding.searchButton.performClick()
        dialog().apply { findViewById<EditText>(R.id.e0).setText("U1402"); findViewById<View>(R.id.zc).performClick() }
        waitFor { list.childCount == 1 && collectTexts(list).any { it.contains("U1402") } }
        row(list, "U1402").findViewById<RecyclerView>(R.id.rv_screenshots).let { shots ->
            waitFor { shots.childCount > 0 }
            shots.getChildAt(0).performClick()
        }
        assertEquals(ImagePreviewActivity::class.java.name, nextActivity(screen).component!!.className)
        row(list, "U1402").findViewById<View>(R.id.tv_pass).performClick()
        dialog().findViewById<View>(R.id.zc).performClick()
        waitFor { record(9002).get("subStatus").asInt == 11 }
        waitFor { collectTexts(list).none { it.contains("U1402") } } // the reload after the pass, before the next search

        screen.mBinding.searchButton.performClick()
        dialog().apply { findViewById<EditText>(R.id.e0).setText("U1401"); findViewById<View>(R.id.zc).performClick() }
        row(list, "U1401").findViewById<View>(R.id.tv_reject).performClick()
        val reject = dialog()
        reject.findViewById<View>(R.id.zc).performClick()
        assertEquals(screen.getString(R.string.o9), toastText())
        assertTrue(reject.isShowing)
        reject.findViewById<EditText>(R.id.t0).setText("截图不清晰")
        reject.findViewById<View>(R.id.zc).performClick()
        waitFor { record(9001).get("subStatus").asInt == 16 }
        assertEquals("截图不清晰", record(9001).get("failReason").asString)
        assertEquals(record(9001).get("auditTime").asLong + 86_400, record(9001).get("deadline").asLong) // a day to modify it
        waitFor { collectTexts(list).none { it.contains("U1401") } }
        click(screen.mBinding.tabLayout, screen.getString(R.string.D0))
        waitFor { collectTexts(row(list, "U1401")).contains(screen.getString(R.string.r0, "截图不清晰")) }
    }

    @Test
    fun auditListBatchPassesTheSelectedRecords() {
        val screen = auditList(506, 106)
        row(screen.mBinding.recyclerView, "U1402")
        screen.mBinding.batchToggle.performClick()
        screen.mBinding.selectAllLayout.performClick()
        screen.mBinding.batchPassButton.performClick()
        dialog().findViewById<View>(R.id.zc).performClick()
        waitFor { record(9006).get("subStatus").asInt == 11 && record(9007).get("subStatus").asInt == 11 }
        waitFor { toastText() == screen.getString(R.string.i0, 2) }
    }

    @Test
    fun arbitrationSearchesOpensTheChatAndPasses() {
        val screen = open(ArbitrationManageActivity::class.java)
        val list = screen.mBinding.recyclerView
        waitFor { list.childCount > 0 }
        screen.mBinding.titleView.findViewById<View>(R.id.t3).performClick()
        dialog().apply { findViewById<EditText>(R.id.e0).setText("U1401"); findViewById<View>(R.id.zc).performClick() }
        waitFor { collectTexts(list).none { it.contains("小李") } }

        val chat = requestOf("v1/chat/room/create") { click(row(list, "小王"), "进入聊天室") }
        assertEquals(2, chat.get("scene").asInt)
        assertEquals(9008, chat.get("scene_business_id").asInt)

        click(row(list, "小王"), "审核通过")
        dialog().findViewById<View>(R.id.zc).performClick()
        waitFor { record(9008).get("subStatus").asInt == 11 }
        waitFor { withText(row(list, "小王"), "审核通过") == null }
        click(row(list, "小王"), "进入聊天室")
        assertEquals("仲裁已结束", toastText())
    }
}
