/*
 * Decides where a user goes for their shop and then closes itself. On start it reads whether
 * re-authentication was requested, registers its observer, and asks the view model for the shop
 * status. A successful result routes to the step-one auth screen, the result page, or the user's
 * shop page, in every case passing data through the extras declared below. Success with null data,
 * or an error, finishes without opening any other screen, and an error also shows a toast.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Intent
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.databinding.ActivityShopEntryBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopEntryViewModel
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 店铺入口
 *
 * 根据用户店铺状态自动路由到对应页面。
 */
class ShopEntryActivity : BaseLibraryActivity<ActivityShopEntryBinding, ShopEntryViewModel>() {
    /**
     * Status codes are matched against InitShopBean.status; the extra keys are shared with the
     * activities started from here.
     */
    companion object {
        // 店铺状态常量
        const val STATUS_DRAFT = 0//草稿
        const val STATUS_PENDING_REVIEW = 1//待审核
        const val STATUS_NORMAL = 2//正常
        const val STATUS_TEMP_BANNED = 3//暂时封禁
        const val STATUS_PERM_BANNED = 4//永久封禁
        const val STATUS_RECTIFICATION = 5//审核不通过(待整改)
        const val STATUS_REJECTED_MODIFY = 6//审核不通过(整改后再提交)
        const val STATUS_REJECTED_FINAL = 7//审核不通过

        const val EXTRA_SHOP_CODE = "shop_code"
        const val EXTRA_SHOP_STATUS = "shop_status"
        const val EXTRA_STATUS_LABEL = "status_label"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_REASON = "reason"

        const val EXTRA_FROM_REJECTED_MODIFY_RESUBMIT = "from_rejected_modify_resubmit"
        const val EXTRA_NEXT_ACTION = "next_action"
        const val EXTRA_PROCESS = "process"
        const val EXTRA_STEP = "step"
        const val EXTRA_STEP1_DATA = "step1_data"
        const val EXTRA_STEP2_DATA = "step2_data"

        const val EXTRA_RE_AUTHENTICATE = "re_authenticate"
    }

    /** 是否重新认证 */
    private var reAuthenticateRequested: Boolean = false

    override fun setContentView(): Int = R.layout.W

    override fun initData() {
        // Must be read before checkShopStatus, since both the request and routeByStatus depend on
        // it.
        reAuthenticateRequested = intent.getBooleanExtra(EXTRA_RE_AUTHENTICATE, false)
        observeData()
        // observeData runs first, so the result of this check is observed.
        mViewModel.checkShopStatus(reAuthenticateRequested)
    }

    // ======================================== 数据观察 ========================================

    private fun observeData() {
        // A null payload on success simply closes the entry screen with no navigation.
        observe(mViewModel.initShop) { result ->
            result.onSuccess { data ->
                if (data != null) {
                    routeByStatus(data)
                } else {
                    finish()
                }
            }.onError { error ->
                val text = getString(R.string.p8)
                val msg = error.msg
                // A non-blank server message wins; a null or blank one falls back to the local
                // string.
                showToast(if (msg.isNullOrBlank()) text else msg)
                finish()
            }
        }
    }

    // ======================================== 路由 ========================================

    /**
     * 根据店铺状态路由到对应页面
     *
     * - status=0 → 草稿流程：提交申请页，恢复 step1/step2
     * - status=2 → 店铺主页
     * - 其他 → 结果页：显示当前状态
     */
    private fun routeByStatus(data: InitShopBean) {
        // 重新认证且店铺状态正常时，按草稿流程路由，不进入结果页
        if (reAuthenticateRequested && data.status == 2) {
            // Example: with re-authentication requested and status 2, the user goes to
            // AuthStep1Activity instead of MyShopActivity; other statuses still follow the when
            // below.
            routeToDraft(data)
            finish()
            return
        }

        // Only 0 and 2 have their own targets; statuses 1 and 3 to 7, and any unknown value, go to
        // the result page.
        when (data.status) {
            STATUS_DRAFT -> routeToDraft(data)
            STATUS_NORMAL -> {
                routeToShopMain(data)
            }

            else -> routeToResultPage(data)
        }
        // Every branch finishes the entry activity, so it does not remain in the back stack behind
        // the chosen page.
        finish()
    }

    private fun routeToDraft(data: InitShopBean) {
        // Passes the shop code and any saved step-one and step-two data to the auth flow.
        startActivity(Intent(this, AuthStep1Activity::class.java).apply {
            putExtra(EXTRA_SHOP_CODE, data.shopCode)
            putExtra(EXTRA_STEP1_DATA, data.step1Data)
            putExtra(EXTRA_STEP2_DATA, data.step2Data)
        })
    }

    private fun routeToResultPage(data: InitShopBean) {
        startActivity(Intent(this, AuthResultActivity::class.java).apply {
            putExtra(EXTRA_SHOP_STATUS, data.status)
            putExtra(EXTRA_STATUS_LABEL, data.statusLabel)
            putExtra(EXTRA_MESSAGE, data.message)
            putExtra(EXTRA_REASON, data.reason)
            putExtra(EXTRA_NEXT_ACTION, data.nextAction)
            putExtra(EXTRA_PROCESS, data.process)
            putExtra(EXTRA_STEP, data.step)
            // Only status 6 also carries the shop code and step data; every other status sends
            // just the status details.
            if (data.status == STATUS_REJECTED_MODIFY) {
                putExtra(EXTRA_SHOP_CODE, data.shopCode)
                putExtra(EXTRA_STEP1_DATA, data.step1Data)
                putExtra(EXTRA_STEP2_DATA, data.step2Data)
            }
        })
    }

    private fun routeToShopMain(data: InitShopBean) {
        // The shop page receives only the shop code.
        startActivity(Intent(this, MyShopActivity::class.java).apply {
            putExtra(EXTRA_SHOP_CODE, data.shopCode)
        })
    }
}
