package cn.obsarix.mvvmframe

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskPreviewActivity
import cn.obsarix.mvvmframe.activity.shop.PublishStep1Activity
import cn.obsarix.mvvmframe.activity.shop.PublishStep2Activity
import cn.obsarix.mvvmframe.activity.shop.PublishStep3Activity
import cn.obsarix.mvvmframe.activity.shop.PublishStep5Activity
import org.robolectric.RuntimeEnvironment
import cn.obsarix.mvvmframe.activity.MassMessageSettingsActivity
import cn.obsarix.mvvmframe.dialog.BottomSheetSingleSelectDialogFragment
import cn.obsarix.mvvmframe.dialog.SelectTargetAudienceDialog
import cn.obsarix.mvvmframe.dialog.SingleSelectDialogFragment
import ad.pangle.reward.DateHelper
import cn.obsarix.mvvmframe.activity.shop.ShopDetailActivity
import cn.obsarix.mvvmframe.activity.shop.ViolationAppealFormActivity
import android.view.inputmethod.EditorInfo
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.FansManageActivity
import cn.obsarix.mvvmframe.activity.OpenMemberActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.activity.shop.ArbitrationManageActivity
import cn.obsarix.mvvmframe.activity.shop.AuditCenterActivity
import cn.obsarix.mvvmframe.activity.shop.BalanceChangeDetailActivity
import cn.obsarix.mvvmframe.activity.shop.PropCenterActivity
import cn.obsarix.mvvmframe.activity.shop.ShopManagementActivity
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.activity.shop.ShopWithdrawActivity
import cn.obsarix.mvvmframe.activity.shop.TaskCategorySelectActivity
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import cn.obsarix.mvvmframe.activity.shop.ViolationAppealListActivity
import cn.obsarix.mvvmframe.activity.shop.AuthResultActivity
import cn.obsarix.mvvmframe.activity.shop.AuthStep1Activity
import cn.obsarix.mvvmframe.activity.shop.AuthStep2Activity
import cn.obsarix.mvvmframe.activity.shop.MyShopActivity
import cn.obsarix.mvvmframe.activity.shop.ShopEntryActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams
import kotlinx.coroutines.runBlocking
import viewmodel.apiServiceLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.smsCodeFor
import server.fileBytes
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

/** The shop area as a merchant runs it: opening and certifying a shop, My shop, fans, violations, publishing a task. */
@RunWith(RobolectricTestRunner::class)
class ShopAreaTest : AreaTest() {
    /** Taps the shown view with [text] (or the nearest clickable parent holding it), in the open dialog or else on [activity]. */
    private fun tap(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame, to lay out what changed
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        var view: View? = roots.firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no \"$text\" on screen")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Where the shop entry sends the signed-in user. */
    private fun entryTarget(): Intent = nextActivity(Robolectric.buildActivity(ShopEntryActivity::class.java).setup().get())

    @Test
    fun newUserCertifiesAndOpenShopRoutesByShopStatus() {
        signIn("13913000020")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("tab_index", 4)).setup().get()
        waitFor { screenTexts(main).contains("我的店铺") }
        tap(main, "我的店铺")
        val step1 = open<AuthStep1Activity>(nextActivity(open<ShopEntryActivity>(nextActivity(main))))
        val shop = TestBackend.server.userByPhone("13913000020")!!.get("id").asInt.let { id ->
            TestBackend.server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("user_id").asInt == id }
        }
        assertEquals(0, shop.get("status").asInt)

        // the whole certification: name, intro and the logo picked, cropped and uploaded
        step1.mBinding.passwordInput.setText("新开小铺")
        step1.mBinding.accountInput.setText("新开小铺的简介")
        pickImage(step1, step1.mBinding.rlLogoUpload, sample("id_card_front.png"))
        crop(step1)
        waitFor { step1.mBinding.btnNextStep.isEnabled }
        step1.mBinding.btnNextStep.performClick()
        val step2 = open<AuthStep2Activity>(nextActivity(step1))
        assertTrue(TestBackend.server.fileBytes(shop.get("shop_avatar").asString) != null)

        // an enterprise: the ID card's and the licence's OCR fill their fields; the scene-1 SMS code
        tap(step2, "企业")
        pickImage(step2, step2.mBinding.z, sample("id_card_front.png"))
        waitFor { step2.mBinding.c.text.toString() == "110101199003071234" }
        pickImage(step2, step2.mBinding.y, sample("id_card_front.png"))
        pickImage(step2, step2.mBinding.k, sample("business_license.png"))
        waitFor { step2.mBinding.b.text.toString() == "91110105MA01AB2C3D" }
        assertEquals("好物小店商贸有限公司", step2.mBinding.d.text.toString())
        step2.mBinding.e.setText("张伟")
        step2.mBinding.f.setText("13913000020")
        step2.mBinding.p.performClick()
        waitFor { !step2.mBinding.p.isEnabled }
        step2.mBinding.a.setText(TestBackend.server.smsCodeFor("13913000020", 1))
        waitFor { step2.mBinding.x.isEnabled }
        step2.mBinding.x.performClick()
        assertTrue(screenTexts(open<AuthResultActivity>(nextActivity(step2))).contains("审核中"))
        assertEquals(1, shop.get("status").asInt)
        assertEquals(2, shop.get("auth_type").asInt)
        assertEquals("91110105MA01AB2C3D", shop.get("business_license").asString)

        // the platform approves it: a shop opened a minute ago has nothing in its data centre yet
        shop.addProperty("status", 2)
        val myShop = open<MyShopActivity>(entryTarget())
        waitFor { collectTexts(myShop.mBinding.p) == listOf("0", "曝光", "0", "点击", "0", "有效单", "0", "今日支出", "0", "仲裁中") }

        mapOf("13913000001" to "资料已提交", "13913000003" to "发布违规任务", "13913000004" to "多次严重违规",
            "13913000005" to "店铺简介含联系方式", "13913000007" to "主体资质不符").forEach { (phone, text) ->
            signIn(phone)
            val result = open<AuthResultActivity>(entryTarget())
            assertTrue(phone, screenTexts(result).any { it.contains(text) })
        }
    }

    @Test
    fun rejectedShopIsModifiedAndResubmittedForReview() {
        signIn("13913000006")
        val result = open<AuthResultActivity>(entryTarget())
        assertTrue(screenTexts(result).any { it.contains("营业执照不清晰") })
        tap(result, "修改后重新提交")
        val step1 = open<AuthStep1Activity>(nextActivity(result))
        val name = step1.mBinding.passwordInput
        assertEquals("驳回小铺", name.text.toString())

        name.setText("")
        assertFalse(step1.mBinding.btnNextStep.isEnabled)
        step1.mBinding.btnNextStep.performClick()
        assertEquals("请输入店铺名称", toastText())

        name.setText("新驳回小铺")
        again(step1.mBinding.btnNextStep)
        val step2 = open<AuthStep2Activity>(nextActivity(step1))
        assertEquals("驳回店主", step2.mBinding.e.text.toString())
        assertEquals("110101199001015678", step2.mBinding.c.text.toString()) // the ID number submitted before
        step2.mBinding.p.performClick()
        waitFor { TestBackend.server.smsCodeFor(step2.mBinding.f.text.toString().trim(), 1) != null }
        step2.mBinding.a.setText(TestBackend.server.smsCodeFor(step2.mBinding.f.text.toString().trim(), 1))
        assertTrue(step2.mBinding.x.isEnabled)
        step2.mBinding.x.performClick()

        val pending = open<AuthResultActivity>(nextActivity(step2))
        assertTrue(screenTexts(pending).contains("审核中"))
        val shop = TestBackend.server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("id").asInt == 316 }
        assertEquals(1, shop.get("status").asInt)
        assertEquals("新驳回小铺", shop.get("shop_name").asString)
    }

    @Test
    fun myShopShowsTheShopAndOpensEachFeature() {
        signIn("13800000003")
        val shop = open<MyShopActivity>(entryTarget())
        waitFor { screenTexts(shop).contains("好物小店") }
        waitFor { screenTexts(shop).containsAll(listOf("信用分 100", "新版任务规则已上线，请及时查看", "刷新道具")) }

        mapOf("任务管理" to TaskManageActivity::class, "审核中心" to AuditCenterActivity::class,
            "发布任务" to TaskCategorySelectActivity::class, "店铺管理" to ShopManagementActivity::class,
            "保证金" to ShopRechargeActivity::class, "充值" to ShopRechargeActivity::class, "提现" to ShopWithdrawActivity::class,
            "违规申诉" to ViolationAppealListActivity::class, "会员中心" to OpenMemberActivity::class,
            "规则中心" to CommonWebActivity::class, "举报中心" to ReportFeedbackActivity::class,
            "粉丝管理" to FansManageActivity::class, "仲裁管理" to ArbitrationManageActivity::class).forEach { (title, screen) ->
            tap(shop, title)
            assertEquals(title, screen.java.name, nextActivity(shop).component!!.className)
        }
        shop.mBinding.a.performClick()
        assertEquals(1, nextActivity(shop).getIntExtra(ShopRechargeActivity.EXTRA_DEFAULT_RECHARGE_TYPE, 0))
        shop.mBinding.b.performClick()
        assertEquals(3, nextActivity(shop).getIntExtra(ShopRechargeActivity.EXTRA_DEFAULT_RECHARGE_TYPE, 0))
        shop.mBinding.h.performClick()
        assertEquals(BalanceChangeDetailActivity::class.java.name, nextActivity(shop).component!!.className)
        tap(shop, "刷新道具")
        assertEquals("REFRESH", nextActivity(shop).getStringExtra(PropCenterActivity.EXTRA_INITIAL_PROP_CODE))
        tap(shop, "仲裁中")
        assertEquals(ArbitrationManageActivity::class.java.name, nextActivity(shop).component!!.className)
        shop.mBinding.j.performClick()
        assertTrue(nextActivity(shop).toString().contains(CommonWebActivity::class.java.simpleName))
        waitFor { shop.mBinding.z.isShown } // the ad below the data centre
        shop.mBinding.g.performClick()
        nextActivity(shop).let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("tab_index", 0))
            assertEquals(1, it.getIntExtra("sub_tab_index", 0))
        }
    }

    @Test
    fun fansAreListedByTabKeywordAndPage() {
        signIn("13913000021") // a user follows shop 301, as from one of its task details
        runBlocking { apiServiceLazy.value.shopOperation(CpaShopOperationParams(301, "follow")) }
        val code = TestBackend.server.userByPhone("13913000021")!!.get("usercode").asString
        signIn("13800000003")
        val fans = Robolectric.buildActivity(FansManageActivity::class.java).setup().get()
        val rows = { fans.mBinding.recyclerView.adapter!!.itemCount }
        waitFor { rows() == 20 }
        assertEquals("29", fans.mBinding.thirdTextView.text.toString())
        waitFor { screenTexts(fans).contains("用户0021") } // the newest fan first
        fans.mViewModel.loadMore() // what the list's load-more listener calls (the layout has no footer to pull up)
        waitFor { rows() == 29 }

        fans.mBinding.editText.setText(code)
        fans.mBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { rows() == 1 }
        fans.mBinding.editText.setText("")
        fans.mBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tap(fans, "新粉丝")
        waitFor { rows() == 1 }
    }

    @Test
    fun violationIsFilteredAndAppealed() {
        signIn("13800000003")
        val asked = TestBackend.server.requests.size
        val list = Robolectric.buildActivity(ViolationAppealListActivity::class.java).setup().get()
        val rows = { list.mBinding.recyclerView.adapter!!.itemCount }
        // the screen loads on create and again on resume: both have landed before a filter is picked, or the later
        // one would replace the filtered list
        waitFor { TestBackend.server.requests.drop(asked).count { it.first == "v1/violation-appeal/list" } == 2 }
        callsLanded()
        waitFor { rows() == 5 }
        list.mBinding.layoutAppealStatus.performClick()
        tap(list, "未申诉")
        waitFor { rows() == 2 }

        tap(list, "去申诉")
        val form = open<ViolationAppealFormActivity>(nextActivity(list))
        form.mBinding.submitLayout.performClick()
        assertEquals("请填写申诉理由", toastText())
        form.mBinding.reasonEdit.setText("任务描述已按要求修改")
        again(form.mBinding.submitLayout)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(form, "确定")
        assertTrue(form.isFinishing)

        val appealed = TestBackend.server.seed.getAsJsonArray("shop_violations").map { it.asJsonObject }
            .first { it.get("violation_id").asInt == 401 }
        assertEquals(0, appealed.get("appeal_status").asInt)
        list.mBinding.layoutAppealStatus.performClick()
        tap(list, "待审核")
        waitFor { screenTexts(list).contains("已申诉") && rows() == 2 }
    }

    @Test
    fun massMessageAndShopDetailOpenFromTheirLaunchers() {
        signIn("13800000003")
        val mass = Robolectric.buildActivity(MassMessageSettingsActivity::class.java).setup().get()
        mass.mBinding.payButton.performClick()
        assertEquals(mass.getString(R.string.mass_message_select_audience), toastText())
        val requests = TestBackend.server.requests.size

        val detail = Robolectric.buildActivity(ShopDetailActivity::class.java,
            Intent().putExtra("shop_id", 301)).setup().get()
        assertFalse(detail.isFinishing)
        assertEquals(requests, TestBackend.server.requests.size)
    }

    @Test
    fun selectDialogsShowTheSameWhenTheScreenIsRecreated() {
        signIn("13800000003")
        val mass = Robolectric.buildActivity(MassMessageSettingsActivity::class.java).setup()
        fun audience() = mass.get().supportFragmentManager.findFragmentByTag("audience") as SelectTargetAudienceDialog
        mass.get().mBinding.audienceButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        audience().mBinding.secondLayout.performClick()
        audience().mBinding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // opened again on the picked audience, then recreated as on a rotation
        mass.get().mBinding.audienceButton.performClick()
        mass.recreate()
        assertEquals(View.VISIBLE, audience().mBinding.secondImageView.visibility)

        DateHelper.showDatePicker(mass.get(), "选择日期", listOf("2026/12/18", "2026/12/19"), "2026/12/19", onInvalidRange = {}) {}
        mass.recreate()
        val dates = mass.get().supportFragmentManager.fragments.filterIsInstance<SingleSelectDialogFragment>().single()
        assertEquals("选择日期", dates.mBinding.secondTextView.text.toString())
        assertEquals(2, dates.mBinding.recyclerView.adapter!!.itemCount)

        val list = Robolectric.buildActivity(ViolationAppealListActivity::class.java).setup()
        list.get().mBinding.layoutAppealStatus.performClick()
        list.recreate()
        val statuses = list.get().supportFragmentManager.fragments.filterIsInstance<BottomSheetSingleSelectDialogFragment>().single()
        assertEquals(list.get().getString(R.string.appeal_status_dialog_title), statuses.mBinding.tvTitle.text.toString())
        callsLanded()
    }

    /** Tapping the same button again: the app drops taps within a second of the last one. */
    private fun again(view: View) {
        Thread.sleep(1_000)
        view.performClick()
    }

    private fun editTextWithHint(parent: View, hint: String): EditText {
        return allViews(parent).filterIsInstance<EditText>().last { it.hint?.toString() == hint }
    }

    /** Publish task (as My shop's grid starts it for shop 318): "简单任务" and its [second] category, then next. */
    private fun chooseCategory(second: String): PublishStep1Activity {
        val categories = open<TaskCategorySelectActivity>(Intent(RuntimeEnvironment.getApplication(), TaskCategorySelectActivity::class.java).putExtra("shop_code", "S318"))
        waitFor { screenTexts(categories).contains("简单任务") }
        tap(categories, "简单任务")
        tap(categories, second)
        categories.mBinding.tvNextStep.performClick()
        return open(nextActivity(categories))
    }

    @Test
    fun approvedShopPublishesATaskThatWaitsForReview() {
        signIn("13913000008")
        val shop = TestBackend.server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("id").asInt == 318 }
        val step1 = chooseCategory("问卷")
        step1.mBinding.editText.setText("好物问卷调查")
        step1.mBinding.fifthLabel.performClick()

        val step2 = open<PublishStep2Activity>(nextActivity(step1))
        step2.mBinding.etTaskName.setText("填写问卷")
        step2.mBinding.etQuantity.setText("10")
        step2.mBinding.tvNext.performClick()
        assertEquals("请输入任务单价", toastText())
        step2.mBinding.etUnitPrice.setText("2")
        step2.mBinding.tvLimitTimeType.performClick()
        tap(step2, "1小时"); tap(step2, "确定")
        step2.mBinding.tvReviewCycle.performClick()
        tap(step2, "24小时"); tap(step2, "确定")
        again(step2.mBinding.tvNext)

        val step3 = open<PublishStep3Activity>(nextActivity(step2))
        waitFor { step3.lastCommittedSignature.isNotEmpty() } // next before the flow loads saves the (empty) steps instead
        step3.mBinding.tvNext.performClick()
        val noSteps = open<PublishStep5Activity>(nextActivity(step3))
        waitFor { noSteps.mBinding.tvPayAmount.text.isNotEmpty() }
        noSteps.mBinding.tvSubmit.performClick()
        waitFor { toastText() == "请至少添加一个步骤" }
        noSteps.finish()
        listOf("复制口令", "打开链接", "收集文本").forEachIndexed { i, type ->
            if (i == 0) step3.mBinding.tvAddStep.performClick() else again(step3.mBinding.tvAddStep)
            tap(step3, type); tap(step3, "确定")
        }
        val steps = step3.mBinding.stepContainer
        tap(step3, "删除") // the first step goes
        editTextWithHint(steps.getChildAt(0), "请输入步骤说明").setText("打开问卷页面")
        editTextWithHint(steps.getChildAt(0), "请输入链接地址").setText("https://example.com/survey")
        editTextWithHint(steps.getChildAt(1), "请输入步骤说明").setText("填写你的昵称")
        tap(step3, "添加收集项")
        editTextWithHint(steps.getChildAt(1), "收集项名称").setText("昵称")
        tap(step3, "上移") // the collect step goes first
        again(step3.mBinding.tvNext)

        val step5 = open<PublishStep5Activity>(nextActivity(step3))
        waitFor { step5.mBinding.tvPayAmount.text.isNotEmpty() }
        waitFor { screenTexts(step5).containsAll(listOf("填写问卷", "¥20.00", "¥1.00")) }
        shop.addProperty("balance", 5.0) // spent elsewhere meanwhile: the page, shown again, asks for a recharge
        step5.mBinding.tvSubmitReviewExtra.performClick()
        val preview = open<CpaTaskPreviewActivity>(nextActivity(step5))
        waitFor { screenTexts(preview).any { it.contains("填写你的昵称") } }
        waitFor { preview.mBinding.tvCountdownHour.text == "00" && preview.mBinding.tvCountdownMinute.text == "59" } // its hour counts down
        Robolectric.buildActivity(PublishStep5Activity::class.java, step5.intent).setup().get().let { short ->
            waitFor { short.mBinding.btnRecharge.isShown }
            assertTrue(screenTexts(short).contains("充值¥16.00"))
            short.mBinding.btnRecharge.performClick()
            assertEquals(1, nextActivity(short).getIntExtra(ShopRechargeActivity.EXTRA_DEFAULT_RECHARGE_TYPE, 0))
            val notice = short.mBinding.tvAuditSubmitNotice.text as android.text.Spanned
            notice.getSpans(0, notice.length, android.text.style.ClickableSpan::class.java).single().onClick(short.mBinding.tvAuditSubmitNotice)
            assertEquals(4, nextActivity(short).getIntExtra("extra_target_level_num", 0))
            short.finish()
        }
        shop.addProperty("balance", 30.1) // recharged

        step5.mBinding.tvSubmit.performClick()
        assertEquals(TaskManageActivity::class.java.name, nextActivity(step5).component!!.className)
        val item = TestBackend.server.seed.getAsJsonArray("shop_items").map { it.asJsonObject }
            .first { it.getAsJsonObject("adItem").get("itemTitle").asString == "好物问卷调查" }
        assertEquals(0, item.getAsJsonObject("adItem").get("itemStatus").asInt)
        assertEquals(listOf(4, 3), item.getAsJsonArray("taskList")[0].asJsonObject.getAsJsonArray("stepList").map { it.asJsonObject.get("stepType").asInt })
        assertEquals(9.1, shop.get("balance").asDouble, 0.0) // to the cent
        val myShop = open<MyShopActivity>(entryTarget()) // the task's cost is the shop's spending today
        waitFor { collectTexts(myShop.mBinding.p).windowed(2).contains(listOf("21", "今日支出")) }
    }

    @Test
    fun shopManagementEditsTheNameAndReauthenticates() {
        signIn("13913000008")
        val manage = Robolectric.buildActivity(ShopManagementActivity::class.java,
            Intent().putExtra("shop_code", "S318")).setup().get()
        waitFor { screenTexts(manage).contains("编辑小铺") }
        waitFor { screenTexts(manage).containsAll(listOf("编辑小铺的简介", "编辑店主", "13913000008")) }

        manage.mBinding.layoutShopName.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_dialog_input).setText("新编辑小铺")
        tap(manage, "确定")
        waitFor { screenTexts(manage).contains("新编辑小铺") }
        assertEquals("修改成功", toastText())

        // the logo: picked, cropped and uploaded in the edit dialog, then saved
        manage.mBinding.layoutShopLogo.performClick()
        val logoDialog = ShadowDialog.getLatestDialog()
        pickImage(manage, logoDialog.findViewById(R.id.layout_pick_logo), sample("business_license.png"))
        crop(manage)
        waitFor { toastText() == manage.getString(R.string.shop_logo_upload_success) }
        logoDialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        val shop = TestBackend.server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.get("id").asInt == 318 }
        waitFor { TestBackend.server.fileBytes(shop.get("shop_avatar").asString) != null }

        manage.mBinding.tvReAuth.performClick()
        val entry = nextActivity(manage)
        assertTrue(entry.getBooleanExtra("re_authenticate", false))
        val step1 = nextActivity(open<ShopEntryActivity>(entry))
        assertEquals(AuthStep1Activity::class.java.name, step1.component!!.className)
        assertEquals("新编辑小铺", open<AuthStep1Activity>(step1).mBinding.passwordInput.text.toString())
    }

    @Test
    fun trialTaskLinksASearchedProject() {
        signIn("13913000008")
        val step1 = chooseCategory("试玩")
        step1.mBinding.editText.setText("好物")
        step1.mBinding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { screenTexts(step1).containsAll(listOf("好物商城", "好物极速版")) }
        tap(step1, "选择")
        step1.mBinding.fifthLabel.performClick()
        assertEquals(PublishStep2Activity::class.java.name, nextActivity(step1).component!!.className)
        val item = TestBackend.server.seed.getAsJsonArray("shop_items").map { it.asJsonObject.getAsJsonObject("adItem") }.last()
        assertEquals("好物商城", item.get("itemTitle").asString)
        assertEquals(801, item.getAsJsonArray("entitys")[0].asJsonObject.get("entityId").asInt)
    }
}
