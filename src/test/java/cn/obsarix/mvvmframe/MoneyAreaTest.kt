package cn.obsarix.mvvmframe

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ad.pangle.reward.TokenStore
import cn.obsarix.mvvmframe.activity.AccountDealHistoryActivity
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.MemberPurchaseHistoryActivity
import cn.obsarix.mvvmframe.activity.OpenMemberActivity
import cn.obsarix.mvvmframe.activity.AccountSettingActivity
import cn.obsarix.mvvmframe.activity.mine.UserBalanceChangeDetailActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawCenterActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawRecordsActivity
import cn.obsarix.mvvmframe.activity.shop.BalanceChangeDetailActivity
import cn.obsarix.mvvmframe.activity.shop.PaySuccessDialogFragment
import cn.obsarix.mvvmframe.activity.shop.PaymentMethodDialog
import cn.obsarix.mvvmframe.activity.shop.PropCenterActivity
import cn.obsarix.mvvmframe.activity.shop.PurchaseHistoryActivity
import cn.obsarix.mvvmframe.activity.shop.RechargeDialogFragment
import cn.obsarix.mvvmframe.activity.shop.RechargeRecordActivity
import cn.obsarix.mvvmframe.activity.shop.ShopRechargeActivity
import cn.obsarix.mvvmframe.activity.shop.ShopWithdrawActivity
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitParams
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitParams
import cn.obsarix.mvvmframe.databinding.FragmentMineBinding
import cn.obsarix.mvvmframe.dialog.BottomSheetSingleSelectDialogFragment
import cn.obsarix.mvvmframe.fragment.mine.MineFragment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import server.int
import server.recordBalanceChange
import viewmodel.apiServiceLazy

// What the money tests do as a user would, beside the shared actions in TestUi.kt.

private fun user(phone: String): JsonObject = TestBackend.server.userByPhone(phone)!!

/** Signs [phone] in with [balance] on the stand-in; [verified]: real name done and Alipay bound. */
private fun signInWith(phone: String, balance: Double, verified: Boolean = true): JsonObject {
    signIn(phone)
    return user(phone).apply {
        addProperty("balance", balance)
        addProperty("is_real_name", if (verified) 1 else 0)
        addProperty("alipay_account", if (verified) phone.take(3) + "****" + phone.takeLast(4) else "")
    }
}

private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

/** The intent a screen's launcher starts, as the screen before it calls it. */
private fun launched(launch: (android.content.Context) -> Unit): Intent {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    launch(caller)
    return shadowOf(caller).nextStartedActivity
}

/** The screen [entry] on the Mine tab of a freshly started MainActivity opens, once the tab shows the user [phone]. */
private fun <T : Activity> openFromMine(phone: String, cls: Class<T>, entry: (FragmentMineBinding) -> View): T {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab_index", 4)).setup().get()
    val mine = main.supportFragmentManager.findFragmentByTag("main_tab_4") as MineFragment
    waitFor { screenTexts(main).contains("用户" + phone.takeLast(4)) }
    entry(mine.mBinding).performClick()
    return open(cls, nextActivity(main))
}

private fun texts(activity: Activity): List<String> = screenTexts(activity)

/** Waits until what [activity] shows meets [condition]; a timeout says what it shows. */
private fun awaitTexts(activity: Activity, condition: (List<String>) -> Boolean) {
    try {
        waitFor { condition(texts(activity)) }
    } catch (e: AssertionError) {
        throw AssertionError("screen shows ${texts(activity)}")
    }
}

/** Picks the option at [position] in the bottom-sheet select [activity] has just opened. */
private fun pickInSheet(activity: FragmentActivity, position: Int) {
    var sheet: BottomSheetSingleSelectDialogFragment? = null
    shadowOf(android.os.Looper.getMainLooper()).idle()
    waitFor {
        sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetSingleSelectDialogFragment>().firstOrNull()
        sheet?.isAdded == true
    }
    val list = sheet!!.mBinding.recyclerView
    waitFor { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

private var lastTap = 0L

/** Clicks [view] as a user does, a second after the last tap: the app drops taps within 1 s of the view's last one. */
private fun tap(view: View) {
    Thread.sleep((lastTap + 1_050 - System.currentTimeMillis()).coerceAtLeast(0))
    view.performClick()
    lastTap = System.currentTimeMillis()
}

private fun clickTitleRight(titleView: View) = titleView.findViewById<View>(R.id.t3).performClick()

/** The seeded merchant signed in, with his approved shop 301 on the stand-in. */
private fun merchantShop(): JsonObject {
    signIn("13800000003")
    return TestBackend.server.seed.getAsJsonArray("shops").map { it.asJsonObject }.first { it.int("id") == 301 }
}

private fun money(value: Double) = String.format(java.util.Locale.US, "¥%.2f", value)

/** Follows the first link in [text] and returns the address of the web page it opens. */
private fun followLink(activity: Activity, text: TextView): String {
    val spanned = text.text as Spanned
    spanned.getSpans(0, spanned.length, ClickableSpan::class.java)[0].onClick(text)
    return webPage(activity)
}

/** The address of the web page [activity] opens next. */
private fun webPage(activity: Activity): String {
    val web = nextActivity(activity)
    assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
    return web.extras!!.keySet().map { web.extras!!.get(it) }.filterIsInstance<String>().first { it.startsWith("http") }
}

/** Chooses the pay item at [index] (0 Alipay, 1 WeChat, 2 shop balance) in the open pay sheet and pays. */
private fun payWith(index: Int) {
    waitFor { ShadowDialog.getLatestDialog() is PaymentMethodDialog && ShadowDialog.getLatestDialog().isShowing }
    val sheet = ShadowDialog.getLatestDialog()
    val items = sheet.findViewById<android.view.ViewGroup>(R.id.container_layout)
    items.getChildAt(index * 2).findViewById<View>(R.id.H5).performClick()
    sheet.findViewById<View>(R.id.first_text_view).performClick()
}

/** Money jobs as a user runs them: withdraw, earnings, shop recharge, wallet and withdraw, membership, props. */
@RunWith(RobolectricTestRunner::class)
class MoneyAreaTest : AreaTest() {
    @Test
    fun withdrawCentreFromMineLowersTheBalanceAndGoesToEarn() {
        val me = signInWith("13912000001", 20.0)
        val centre = openFromMine("13912000001", WithdrawCenterActivity::class.java) { it.btnPersonalCenter }
        val b = centre.mBinding
        waitFor { b.tvWalletBalance.text == "¥20.00" }
        assertEquals("支付宝：139****0001", b.tvAlipayAccount.text.toString())
        assertEquals(View.GONE, b.tvGoRealname.visibility)
        assertEquals(5, b.rvAmountPreset.adapter!!.itemCount)

        b.etCustomAmount.setText("30")
        tap(b.tvSubmit)
        assertEquals("余额不足", toastText())
        b.etCustomAmount.setText("0.5")
        tap(b.tvSubmit)
        assertEquals("单笔最少提现1元", toastText())

        b.etCustomAmount.setText("10")
        assertEquals("¥0.30", b.tvFeeAmount.text.toString())
        assertEquals("¥9.70", b.tvActualAmount.text.toString())
        tap(b.tvSubmit)
        val home = nextActivity(centre)
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(0, home.getIntExtra("tab_index", -1))
        assertEquals("提现申请已提交", toastText())
        assertEquals(10.0, me.get("balance").asDouble, 0.001)
    }

    @Test
    fun withdrawWaitsForRealNameAndShowsTheServersGate() {
        signInWith("13912000002", 20.0, verified = false)
        val screen = Robolectric.buildActivity(WithdrawCenterActivity::class.java, launched { WithdrawCenterActivity.launch(it) }).setup()
        val centre = screen.get()
        val b = centre.mBinding
        waitFor { b.tvGoRealname.text == "去实名认证" }
        assertEquals(View.VISIBLE, b.tvGoRealname.visibility)
        b.etCustomAmount.setText("5")
        tap(b.tvSubmit)
        assertEquals("请先完成实名认证", toastText())
        assertEquals(20.0, user("13912000002").get("balance").asDouble, 0.001)
        // coming back from the real-name screen keeps the amount typed
        val asked = TestBackend.server.requests.count { it.first == "v1/user/encash/main" }
        screen.pause().stop().restart().start().resume()
        waitFor { TestBackend.server.requests.count { it.first == "v1/user/encash/main" } > asked }
        callsLanded()
        assertEquals("5", b.etCustomAmount.text.toString())
    }

    @Test
    fun withdrawRecordsListTheUsersWithdrawals() {
        signInWith("13912000003", 50.0)
        runBlocking {
            apiServiceLazy.value.submitUserEncash(WithdrawSubmitParams(withdrawAmount = 12.0))
            apiServiceLazy.value.submitUserEncash(WithdrawSubmitParams(withdrawAmount = 3.0))
        }
        val centre = open(WithdrawCenterActivity::class.java, launched { WithdrawCenterActivity.launch(it) })
        clickTitleRight(centre.mBinding.titleView)
        val records = open(WithdrawRecordsActivity::class.java, nextActivity(centre))
        awaitTexts(records) { it.containsAll(listOf("-¥12", "-¥3")) }
        assertTrue(texts(records).any { it.contains("审核中") })
        waitFor { records.mBinding.recyclerView.adapter!!.itemCount == 3 } // the feed ad after the records
    }

    @Test
    fun earningsDetailFiltersByTypeAndDateAndTheOldHistoryListsAll() {
        val me = signInWith("13912000004", 30.0)
        TestBackend.server.recordBalanceChange(me, 1, 1, 8.0, "任务奖励")
        runBlocking { apiServiceLazy.value.submitUserEncash(WithdrawSubmitParams(withdrawAmount = 2.0)) }
        val detail = openFromMine("13912000004", UserBalanceChangeDetailActivity::class.java) { it.clBalance }
        val b = detail.mBinding
        waitFor { b.tvTotalIncome.text == "¥8.00" }
        assertEquals("¥0.00", b.tvTotalExpense.text.toString()) // no expense in the income filter
        assertEquals("收入", b.tvAmountType.text.toString())
        assertTrue(texts(detail).any { it.contains("任务赚取") })

        tap(b.llAmountType)
        pickInSheet(detail, 1)
        assertEquals("支出", b.tvAmountType.text.toString())
        val monthAgo = java.time.LocalDate.now().minusDays(29)
        tap(b.llStartDate)
        pickInSheet(detail, 0)
        assertEquals(monthAgo.toString().replace("-", "/"), b.tvStartDate.text.toString())
        tap(b.btnFilter)
        waitFor { b.tvTotalExpense.text == "¥2.00" }
        assertTrue(texts(detail).any { it.contains("提现") })
        val asked = TestBackend.server.requests.last { it.first == "v1/user/account/balance-list" }.second
        assertEquals(2, asked.get("amount_flow_type").asInt)
        assertEquals(monthAgo.toString(), asked.get("start_date").asString)
        assertEquals(java.time.LocalDate.now().toString(), asked.get("end_date").asString)

        val history = open(AccountDealHistoryActivity::class.java, launched { AccountDealHistoryActivity.start(it) })
        waitFor { history.mBinding.recyclerView.adapter!!.itemCount == 2 }
    }

    @Test
    fun shopRechargeEndsUnpaidAndTheOrderShowsInTheRecords() {
        val shop = merchantShop()
        val before = shop.get("balance").asDouble
        val screen = Robolectric.buildActivity(ShopRechargeActivity::class.java, launched { ShopRechargeActivity.launchWithRechargeType(it, 1) }).setup()
        val recharge = screen.get()
        val b = recharge.mBinding
        waitFor { b.tvShopName.text == "好物小店" }
        assertEquals(money(before), b.tvBalanceValue.text.toString())
        assertEquals(6, b.rvAmountGrid.adapter!!.itemCount)
        assertEquals(2, b.llPayMethodList.childCount)
        assertEquals(AppConfig.merchantRechargeAgreementUrl, followLink(recharge, b.tvRechargeRule).substringBefore("?"))

        b.etAmount.setText("88")
        tap(b.btnConfirm)
        assertEquals("请先同意充值协议", toastText())
        tap(b.ivRechargeProtocolCheck)
        tap(b.btnConfirm)
        waitFor { toastText() == "支付未完成" }
        assertEquals(before, shop.get("balance").asDouble, 0.001)

        tap(b.llTypeDeposit)
        assertEquals(View.GONE, b.groupAmount.visibility)
        assertEquals("￥500.00", b.tvActualPayAmount.text.toString())
        // coming back to the screen reloads the shop and keeps the type picked
        val asked = TestBackend.server.requests.count { it.first == "v1/merchant/shop-recharge/main" }
        screen.pause().stop().restart().start().resume()
        waitFor { TestBackend.server.requests.count { it.first == "v1/merchant/shop-recharge/main" } > asked }
        callsLanded()
        assertEquals("￥500.00", b.tvActualPayAmount.text.toString())

        clickTitleRight(b.titleView)
        val records = open(RechargeRecordActivity::class.java, nextActivity(recharge))
        awaitTexts(records) { it.any { it.contains("88.00") } }
        assertTrue(texts(records).contains("支付失败"))
    }

    @Test
    fun shopWalletFlowFiltersByBalanceType() {
        val shop = merchantShop()
        user("13800000003").apply { addProperty("is_real_name", 1); addProperty("alipay_account", "138****0003") }
        runBlocking { apiServiceLazy.value.submitMerchantEncash(ShopWithdrawSubmitParams(withdrawAmount = 10.0)) }
        val wallet = open(BalanceChangeDetailActivity::class.java, launched { BalanceChangeDetailActivity.start(it) })
        val b = wallet.mBinding
        awaitTexts(wallet) { it.contains(money(shop.get("balance").asDouble)) && it.any { text -> text.contains("提现") } }
        assertEquals("店铺余额", b.tvAmountType.text.toString())

        tap(b.llAmountType)
        pickInSheet(wallet, 2)
        assertEquals("保证金", b.tvAmountType.text.toString())
        tap(b.btnFilter)
        waitFor { b.tvCurrentBalance.text == money(shop.get("deposit").asDouble) }
        assertFalse(texts(wallet).any { it.contains("提现") })
        val asked = TestBackend.server.requests.last { it.first == "v1/merchant/shop-wallet/list" }.second
        assertEquals(3, asked.get("balance_type").asInt)
        assertEquals(java.time.LocalDate.now().toString(), asked.get("date_start").asString)
    }

    @Test
    fun shopWithdrawGatesTheAccountChecksTheMinimumAndLowersTheShopBalance() {
        val shop = merchantShop()
        val me = user("13800000003").apply { addProperty("is_real_name", 1); addProperty("alipay_account", "") }
        val before = shop.get("balance").asDouble
        val withdraw = open(ShopWithdrawActivity::class.java, launched { ShopWithdrawActivity.start(it) })
        val b = withdraw.mBinding
        waitFor { b.tvShopBalance.text.isNotEmpty() && b.tvAuthAction.visibility == View.VISIBLE }
        assertEquals(money(before), b.tvShopBalance.text.toString())
        tap(b.tvAuthAction)
        assertEquals(AccountSettingActivity::class.java.name, nextActivity(withdraw).component!!.className)
        tap(b.tvProtocol)
        assertEquals(AppConfig.disclaimerUrl, webPage(withdraw).substringBefore("?"))
        me.addProperty("alipay_account", "138****0003")

        b.etCustomAmount.setText("5")
        tap(b.tvSubmit)
        assertEquals("单笔最少提现10元", toastText())
        tap(b.ivProtocolCheck)
        b.etCustomAmount.setText("20")
        tap(b.tvSubmit)
        assertEquals("请先同意提现协议", toastText())
        tap(b.ivProtocolCheck)
        waitFor { b.tvFeeAmount.text == "¥1.00" && b.tvAuthAction.visibility == View.GONE }
        assertEquals("¥19.00", b.tvActualAmount.text.toString())
        tap(b.tvSubmit)
        waitFor { toastText() == "提现申请已提交" }
        assertEquals(before - 20, shop.get("balance").asDouble, 0.001)

        clickTitleRight(b.titleView)
        val records = open(WithdrawRecordsActivity::class.java, nextActivity(withdraw))
        awaitTexts(records) { it.contains("-¥20") }
    }

    @Test
    fun membershipOrderEndsUnpaidAndOpensOnlyFromTheShopBalance() {
        val shop = merchantShop()
        val level = shop.get("member_level").asInt
        val before = shop.get("balance").asDouble
        try {
            val member = open(OpenMemberActivity::class.java, launched { OpenMemberActivity.startOpenMemberActivityWithLevel(it, 4) })
            val b = member.mBinding
            waitFor { member.planList.size == 4 }
            assertEquals(4, member.planList[member.currentPlanIndex].levelNum)
            assertEquals(AppConfig.merchantMembershipAgreementUrl, followLink(member, b.tvPurchaseRule).substringBefore("?"))
            tap(b.tvOpenBtn)
            assertEquals("请先阅读并同意会员协议", toastText())

            tap(b.ivMemberProtocolCheck)
            tap(b.tvOpenBtn)
            payWith(1)
            assertEquals("请先安装微信", toastText())
            tap(b.tvOpenBtn)
            payWith(0)
            waitFor { toastText() == "支付未完成，会员未开通" }
            assertEquals(level, shop.get("member_level").asInt)
            assertEquals(before, shop.get("balance").asDouble, 0.001)

            tap(b.tvOpenBtn)
            payWith(2)
            waitFor { toastText() == "开通成功" }
            assertTrue(member.isFinishing)
            assertEquals(4, shop.get("member_level").asInt)
            assertEquals(before - 269, shop.get("balance").asDouble, 0.001)

            val again = open(OpenMemberActivity::class.java, launched { OpenMemberActivity.startOpenMemberActivity(it) })
            clickTitleRight(again.mBinding.titleView)
            val history = open(MemberPurchaseHistoryActivity::class.java, nextActivity(again))
            awaitTexts(history) { it.contains("支付失败") && it.contains("已支付") }
        } finally {
            shop.addProperty("member_level", level)
        }
    }

    @Test
    fun propCentreOpensOnTheCallersPropBuysUnpaidAndReturnsOncePaid() {
        val shop = merchantShop()
        val before = shop.get("balance").asDouble
        val props = open(PropCenterActivity::class.java, launched { PropCenterActivity.start(it, "REFRESH") })
        val b = props.mBinding
        waitFor { b.tvPropName.text == "刷新卡" }
        assertEquals(2, b.rvTabs.adapter!!.itemCount)
        assertEquals("¥5.00", b.tvPayAmount.text.toString())
        assertEquals(AppConfig.propPurchaseNoticeUrl, followLink(props, b.tvPurchaseRule).substringBefore("?"))
        b.llRuleCheck.performClick()
        b.btnPay.performClick()
        assertEquals("请先同意购买规则", toastText())

        b.llRuleCheck.performClick()
        b.btnPay.performClick()
        payWith(0)
        waitFor { toastText() == "支付未完成" }
        assertFalse(props.isFinishing)
        assertEquals(before, shop.get("balance").asDouble, 0.001)

        b.btnPay.performClick()
        payWith(2)
        waitFor { props.isFinishing }
        assertEquals("支付成功", toastText())
        assertEquals(before - 5, shop.get("balance").asDouble, 0.001)

        val again = open(PropCenterActivity::class.java, launched { PropCenterActivity.start(it) })
        clickTitleRight(again.mBinding.titleView)
        val history = open(PurchaseHistoryActivity::class.java, nextActivity(again))
        awaitTexts(history) { it.contains("支付失败") && it.contains("已支付") }
    }

    @Test
    fun rechargeAndPaySuccessDialogsShowWhatTheyAreGiven() {
        merchantShop()
        val host = open(ShopRechargeActivity::class.java, launched { ShopRechargeActivity.launch(it) })
        var chosen: Pair<String, Int>? = null
        val recharge = RechargeDialogFragment.newInstance { amount, payType -> chosen = amount to payType }
        recharge.show(host.supportFragmentManager, "recharge")
        waitFor { recharge.isAdded && recharge.mBinding.secondTextView.text == "￥100" }
        recharge.mBinding.editText.setText("5")
        tap(recharge.mBinding.btnConfirmRecharge)
        assertEquals("充值金额低于最低限额", toastText())
        recharge.mBinding.editText.setText("66")
        tap(recharge.mBinding.llWechat)
        tap(recharge.mBinding.btnConfirmRecharge)
        assertEquals("66" to 2, chosen)

        val paid = PaySuccessDialogFragment.newInstance("RC20261217", "66.00")
        paid.show(host.supportFragmentManager, "paid")
        waitFor { paid.isAdded && paid.mBinding.secondTextView.text.isNotEmpty() }
        assertEquals("订单号：RC20261217\n支付金额：¥66.00", paid.mBinding.secondTextView.text.toString())
    }
}

/** The paid branch: only here does the payment stand-in answer paid, through a shadow among the tests. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MoneyAreaPaidTest.PaidPayTask::class])
class MoneyAreaPaidTest {
    // this class runs in a sandbox of its own, with a backend of its own: the other classes keep theirs
    companion object {
        private var otherBackend: String? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            otherBackend = System.getProperty("app.api.base")
            TestBackend.server
        }

        @JvmStatic
        @AfterClass
        fun giveBackTheOtherBackend() {
            otherBackend?.let { System.setProperty("app.api.base", it) } ?: System.clearProperty("app.api.base")
        }
    }

    @Implements(PayTask::class)
    class PaidPayTask {
        @Implementation
        fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> =
            mapOf("resultStatus" to "9000", "memo" to "", "result" to "")
    }

    @Test
    fun aPaidRechargeIsSyncedAndTheShopBalanceShowsIt() {
        TestBackend.startProviders()
        TokenStore.clearAll()
        val shop = merchantShop()
        val before = shop.get("balance").asDouble
        val recharge = open(ShopRechargeActivity::class.java, launched { ShopRechargeActivity.launchWithRechargeType(it, 1) })
        val b = recharge.mBinding
        waitFor { b.tvShopName.text == "好物小店" }
        b.etAmount.setText("50")
        tap(b.ivRechargeProtocolCheck)
        tap(b.btnConfirm)
        waitFor { b.tvBalanceValue.text == money(before + 50) }
        assertEquals("充值成功", toastText())
        assertEquals(before + 50, shop.get("balance").asDouble, 0.001)
    }
}
